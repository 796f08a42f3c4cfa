/*
 * Shows a net-promoter rating sheet with a comment field. createDialog inflates and binds the
 * layout and attaches a rating-bar listener; a non-zero rating stores the value and turns on the
 * send button. send posts an NpsNextEvent carrying the comment, the rating and the order, cinema
 * and showtime codes set through the setters, then dismisses. The sheet opens expanded, is not
 * cancelled by an outside touch and cannot be dragged hidden.
 */
package com.torvelor.mvp.views.dialogs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvelor.chile.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.base.FragmentHolder;

import app.events.NpsNextEvent;

public class CartNpsDialogView extends FragmentHolder {

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.button_send_container)
    View mButtonSendContainer;
    @BindView(R.id.button_send)
    TextView mButtonSend;

    private Unbinder unbinder;

    /**
     * Holds the last non-zero rating, as an int; it stays 0 until the user rates.
     */
    private int rating = 0;
    /**
     * The three codes default to empty strings and go into the event unchanged unless their
     * setters run before send.
     */
    private String orderCode = "";
    private String cinemaCode = "";
    private String showtimeCode = "";

    public CartNpsDialogView(DialogFragment _fragment) {
        super(_fragment);
    }

    /**
     * Fractional ratings are truncated, so 3.5 is stored as 3; a rating of zero disables send and
     * keeps the previous value.
     */
    private void onRatingChanged(RatingBar ratingBar, float newRating, boolean fromUser) {
        if (newRating != 0) {
            setSendEnabled(true);
            rating = (int) newRating;
        } else {
            setSendEnabled(false);
        }
    }

    @OnClick(R.id.dialog_close)
    public void close() {
        dismissDialog();
    }

    public void setSendEnabled(boolean isSendEnabled) {
        mButtonSend.setEnabled(isSendEnabled);
        // The container's background color follows the enabled state, so the button looks disabled
        // when it cannot be pressed.
        mButtonSendContainer.setBackgroundColor(getActivity().getResources().getColor(isSendEnabled ? R.color.colorPrimary : R.color.cp_gray_lite));
    }

    public String getComment() {
        return etComment.getText().toString();
    }

    public void dismissDialog() {
        getFragment().dismiss();
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setCinemaCode(String cinemaCode) {
        this.cinemaCode = cinemaCode;
    }

    public void setShowtimeCode(String showtimeCode) {
        this.showtimeCode = showtimeCode;
    }

    public BottomSheetDialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        // Touching outside the sheet does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_nps_layout, null, false);
        dialog.setContentView(sheetView);
        unbinder = ButterKnife.bind(this, sheetView);
        RatingBar ratingBar = sheetView.findViewById(R.id.rating_bar_view);
        // The listener is attached after binding, so mButtonSend exists when the first rating
        // change arrives.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, v, b) -> onRatingChanged(ratingBar1, v, b));
        dialog.setOnShowListener(dialog1 -> configureBottomSheet(dialog1));
        return dialog;
    }

    @OnClick(R.id.button_send)
    public void send() {
        // Posts the event on the bus from FragmentHolder before closing the sheet.
        getEventBus().post(new NpsNextEvent(getComment(), rating, orderCode, cinemaCode, showtimeCode));
        dismissDialog();
    }

    private static void configureBottomSheet(DialogInterface dialogInterface) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet));
        // 3: expanded state
        behavior.setState(3);
        // Because the sheet cannot be hidden by dragging, it cannot be swiped away.
        behavior.setHideable(false);
    }
}
