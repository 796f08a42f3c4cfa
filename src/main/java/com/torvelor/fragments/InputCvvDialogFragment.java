package com.torvelor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.BaseDialogFragment;

import com.torvelor.chile.R;

/**
 * Asks for the CVV of a saved card before paying with it.
 */
public class InputCvvDialogFragment extends BaseDialogFragment {

    public interface OnCvvListener {
        void onCvvEntered(String cvv);

        void onCancel();
    }

    private OnCvvListener listener;

    public static InputCvvDialogFragment newInstance() {
        return new InputCvvDialogFragment();
    }

    public void setListener(OnCvvListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText cvv = new EditText(requireContext());
        cvv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.payment_cvv_empty_error)
                .setView(cvv)
                .setPositiveButton(R.string.accept, (dialog, which) -> {
                    if (listener != null && cvv.length() > 0) listener.onCvvEntered(cvv.getText().toString());
                    else if (listener != null) listener.onCancel();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }
}
