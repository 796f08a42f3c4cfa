package com.torvelor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.BaseDialogFragment;

import com.torvelor.chile.R;

/**
 * Asks for the Cencosud card number. Accept hands the number to the callback and keeps the dialog
 * up while the host has it checked; the host then closes it, silently once the card is valid.
 */
public class InputCencosudCardDialogFragment extends BaseDialogFragment {

    public interface CencosudCardCallback {
        void onCardSaved(String number);

        void onCancelled();
    }

    private CencosudCardCallback callback;
    private boolean silent;

    public static InputCencosudCardDialogFragment newInstance() {
        return new InputCencosudCardDialogFragment();
    }

    public void setCallback(CencosudCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        silent = false;
        EditText number = new EditText(requireContext());
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        number.setHint(R.string.cencosud_card_hint);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(number)
                .setPositiveButton(R.string.accept, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(shown -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (callback != null && number.length() > 0) {
                callback.onCardSaved(number.getText().toString());
            }
        }));
        return dialog;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Closes the dialog without reporting a cancel to the callback.
     */
    public void dismissSilently() {
        silent = true;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!silent && callback != null) {
            callback.onCancelled();
        }
    }
}
