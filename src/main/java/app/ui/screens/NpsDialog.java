package app.ui.screens;

import android.app.Dialog;
import android.os.Bundle;

import app.ui.dialog.BaseDialogFragment;

import com.torvelor.mvp.views.dialogs.CartNpsDialogView;

/**
 * The satisfaction survey after a purchase; the answer is sent with the order's booking id, its
 * cinema and the payment type.
 */
public class NpsDialog extends BaseDialogFragment {

    private String bookingId;
    private String cinemaId;
    private String paymentType;

    public static NpsDialog newInstance(String bookingId, String cinemaId, String paymentType) {
        NpsDialog dialog = new NpsDialog();
        dialog.bookingId = bookingId;
        dialog.cinemaId = cinemaId;
        dialog.paymentType = paymentType;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CartNpsDialogView dialogView = new CartNpsDialogView(this);
        dialogView.setOrderCode(bookingId);
        dialogView.setCinemaCode(cinemaId);
        dialogView.setShowtimeCode(paymentType);
        return dialogView.createDialog();
    }
}
