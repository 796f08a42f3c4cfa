/*
 * Binds each annotated field of CartDetailDialogView to the view with the matching id in the
 * inflated sheet, and wires the close button to target.close(). unbind reverses this by nulling
 * every field and removing the click listener, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.torvelor.mvp.views.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class CartDetailDialogView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CartDetailDialogView target;

    /**
     * Kept so that unbind can detach the listener from it.
     */
    private View closeButton;

    public CartDetailDialogView_ViewBinding(final CartDetailDialogView target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field when the id is missing from
        // the layout; the AsType variants also cast to the declared widget type.
        target.mClockIcon = Utils.findRequiredView(source, R.id.clock_icon, "field 'mClockIcon'");
        target.mClock = Utils.findRequiredViewAsType(source, R.id.cart_detail_clock, "field 'mClock'", TextView.class);
        target.mSelectedSeatsTitle = Utils.findRequiredView(source, R.id.butacas_container, "field 'mSelectedSeatsTitle'");
        target.mSeatsMainContainer = Utils.findRequiredViewAsType(source, R.id.seats_main_container, "field 'mSeatsMainContainer'", LinearLayout.class);
        target.mSelectedSeatsContainer = Utils.findRequiredViewAsType(source, R.id.selected_seats_container, "field 'mSelectedSeatsContainer'", LinearLayout.class);
        target.mSelectedSeatsDisabledContainer = Utils.findRequiredViewAsType(source, R.id.seats_disabled_container, "field 'mSelectedSeatsDisabledContainer'", LinearLayout.class);
        target.mSeatsDisabledMainContainer = Utils.findRequiredViewAsType(source, R.id.seats_disabled_main_container, "field 'mSeatsDisabledMainContainer'", LinearLayout.class);
        target.mSeatsDisabledSeparator = Utils.findRequiredView(source, R.id.view_seats_disabled_separator, "field 'mSeatsDisabledSeparator'");
        target.mTicketsMainContainer = Utils.findRequiredView(source, R.id.tickets_main_container, "field 'mTicketsMainContainer'");
        target.mTicketsContainer = Utils.findRequiredViewAsType(source, R.id.tickets_container, "field 'mTicketsContainer'", LinearLayout.class);
        target.mTicketsSubTotal = Utils.findRequiredViewAsType(source, R.id.tickets_subtotal, "field 'mTicketsSubTotal'", TextView.class);
        target.mCandyMainContainer = Utils.findRequiredView(source, R.id.candy_main_container, "field 'mCandyMainContainer'");
        target.mCandyUpsellMainContainer = Utils.findRequiredView(source, R.id.candy_upsell_main_container, "field 'mCandyUpsellMainContainer'");
        target.mCandySeparator = Utils.findRequiredView(source, R.id.candy_separator, "field 'mCandySeparator'");
        target.mCandyContainer = Utils.findRequiredViewAsType(source, R.id.candy_container, "field 'mCandyContainer'", LinearLayout.class);
        target.mCandyUpsellContainer = Utils.findRequiredViewAsType(source, R.id.candy_upsell_container, "field 'mCandyUpsellContainer'", LinearLayout.class);
        target.mCandySubTotal = Utils.findRequiredViewAsType(source, R.id.candy_subtotal, "field 'mCandySubTotal'", TextView.class);
        target.mTotal = Utils.findRequiredViewAsType(source, R.id.cart_detail_total, "field 'mTotal'", TextView.class);
        closeButton = Utils.findRequiredView(source, R.id.cart_detail_close, "method 'close'");
        // The debouncing listener ignores repeated taps until clicks are enabled again on the main
        // thread, so one tap runs close() once.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        CartDetailDialogView target = this.target;
        // Guards against a second unbind, which would otherwise null fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, CartDetailDialogView's timer callbacks skip their clock updates.
        target.mClockIcon = null;
        target.mClock = null;
        target.mSelectedSeatsTitle = null;
        target.mSeatsMainContainer = null;
        target.mSelectedSeatsContainer = null;
        target.mSelectedSeatsDisabledContainer = null;
        target.mSeatsDisabledMainContainer = null;
        target.mSeatsDisabledSeparator = null;
        target.mTicketsMainContainer = null;
        target.mTicketsContainer = null;
        target.mTicketsSubTotal = null;
        target.mCandyMainContainer = null;
        target.mCandyUpsellMainContainer = null;
        target.mCandySeparator = null;
        target.mCandyContainer = null;
        target.mCandyUpsellContainer = null;
        target.mCandySubTotal = null;
        target.mTotal = null;

        // Removing the listener means the button no longer refers to the target.
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
