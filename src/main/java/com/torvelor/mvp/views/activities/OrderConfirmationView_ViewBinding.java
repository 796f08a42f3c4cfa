/*
 * Binds every widget of the order confirmation screen into the matching fields of an
 * OrderConfirmationView, and releases them again. The constructor runs once per target. The base
 * binding fills the shared fields first. Then each layout ID is looked up in the given root view
 * and written straight into a package-visible field of the target. unbind is the only way back: it
 * clears the fields and then hands over to the base binding, and it may be called only once per
 * binding instance.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

/**
 * Extends the base binding, so the superclass binds and releases the fields declared in
 * BaseActivityView, while this class covers only the fields OrderConfirmationView adds.
 */
public class OrderConfirmationView_ViewBinding extends BaseActivityView_ViewBinding {
    /**
     * Kept only so unbind can reach the target; once set to null it also marks the binding as
     * already released.
     */
    private OrderConfirmationView target;

    /**
     * Every lookup here is required. If the layout under view lacks any of these IDs, ButterKnife
     * throws IllegalStateException, and the quoted field description in the message names the
     * missing field. So any layout used for this screen has to contain all of them.
     */
    public OrderConfirmationView_ViewBinding(OrderConfirmationView orderConfirmationView, View view) {
        // The superclass constructor runs first, so the base fields are already set when the
        // screen-specific fields below are assigned.
        super(orderConfirmationView, view);
        this.target = orderConfirmationView;
        // findRequiredViewAsType also casts the view, so a widget of the wrong class fails at bind
        // time with IllegalStateException rather than later at first use.
        orderConfirmationView.rviPurchaseClassification = Utils.findRequiredViewAsType(view, R.id.rviPurchaseClassification, "field 'rviPurchaseClassification'", RecyclerView.class);
        orderConfirmationView.mScreenTitle = Utils.findRequiredViewAsType(view, R.id.tv_screen_title, "field 'mScreenTitle'", TextView.class);
        orderConfirmationView.mTvScreenHeader = Utils.findRequiredViewAsType(view, R.id.tv_screen_header, "field 'mTvScreenHeader'", TextView.class);
        // The untyped findRequiredView returns a plain View that is assigned directly, so every
        // target field filled this way must be declared as View, and no class check is made for
        // it.
        orderConfirmationView.mSuccessfulPaymentContainer = Utils.findRequiredView(view, R.id.successful_payment_overlay, "field 'mSuccessfulPaymentContainer'");
        orderConfirmationView.mSuccessfulPaymentBookingContainer = Utils.findRequiredView(view, R.id.successful_payment_booking_overlay, "field 'mSuccessfulPaymentBookingContainer'");
        orderConfirmationView.mCloseButton = Utils.findRequiredView(view, R.id.close_button, "field 'mCloseButton'");
        // Lookup order does not matter here: each call searches the whole root view by ID on its
        // own, so reordering these lines or inserting new ones leaves the others unaffected.
        orderConfirmationView.mMovieName = Utils.findRequiredViewAsType(view, R.id.tv_movie_name, "field 'mMovieName'", TextView.class);
        orderConfirmationView.mCinemaName = Utils.findRequiredViewAsType(view, R.id.tviCinemaName, "field 'mCinemaName'", TextView.class);
        orderConfirmationView.mDate = Utils.findRequiredViewAsType(view, R.id.tviDate, "field 'mDate'", TextView.class);
        orderConfirmationView.mTime = Utils.findRequiredViewAsType(view, R.id.tviTime, "field 'mTime'", TextView.class);
        orderConfirmationView.mSala = Utils.findRequiredViewAsType(view, R.id.tviSala, "field 'mSala'", TextView.class);
        orderConfirmationView.mDividerSala = Utils.findRequiredView(view, R.id.vDivider_Sala, "field 'mDividerSala'");
        orderConfirmationView.mFormatsRect = Utils.findRequiredViewAsType(view, R.id.tv_formats_and_languages_rectangle, "field 'mFormatsRect'", TextView.class);
        orderConfirmationView.mSeparatorRect = Utils.findRequiredView(view, R.id.v_separator, "field 'mSeparatorRect'");
        orderConfirmationView.mTicketsRect = Utils.findRequiredViewAsType(view, R.id.tv_tickets_rectangle, "field 'mTicketsRect'", TextView.class);
        // The field type is ImageView, so a layout that puts a different widget class under
        // iv_qr_code fails the cast check at bind time.
        orderConfirmationView.mQRCode = Utils.findRequiredViewAsType(view, R.id.iv_qr_code, "field 'mQRCode'", ImageView.class);
        orderConfirmationView.mOrderNumber = Utils.findRequiredViewAsType(view, R.id.tv_order_number, "field 'mOrderNumber'", TextView.class);
        // Both the user and the not-user containers are required lookups, so the layout must
        // include both of them.
        orderConfirmationView.mUserContainer = Utils.findRequiredView(view, R.id.user_container, "field 'mUserContainer'");
        orderConfirmationView.mNotUserContainer = Utils.findRequiredView(view, R.id.not_user_container, "field 'mNotUserContainer'");
        orderConfirmationView.mName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mName'", TextView.class);
        orderConfirmationView.mUserInfo = Utils.findRequiredViewAsType(view, R.id.tv_user_info, "field 'mUserInfo'", TextView.class);
        orderConfirmationView.mAccumulatedPoints = Utils.findRequiredViewAsType(view, R.id.tv_accumulated_points, "field 'mAccumulatedPoints'", TextView.class);
        orderConfirmationView.mTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'mTotalPrice'", TextView.class);
        orderConfirmationView.mShareButton = Utils.findRequiredView(view, R.id.share_button, "field 'mShareButton'");
        orderConfirmationView.mSuccessMessage = Utils.findRequiredViewAsType(view, R.id.tv_success, "field 'mSuccessMessage'", TextView.class);
        orderConfirmationView.mThankYouMessage = Utils.findRequiredViewAsType(view, R.id.tv_thank_you, "field 'mThankYouMessage'", TextView.class);
        orderConfirmationView.mBox = Utils.findRequiredView(view, R.id.box, "field 'mBox'");
        orderConfirmationView.mQRInfo = Utils.findRequiredViewAsType(view, R.id.qr_info, "field 'mQRInfo'", TextView.class);
        orderConfirmationView.mQRInfo2 = Utils.findRequiredViewAsType(view, R.id.qr_info2, "field 'mQRInfo2'", TextView.class);
        orderConfirmationView.iviWarning = Utils.findRequiredViewAsType(view, R.id.iviWarning, "field 'iviWarning'", ImageView.class);
        orderConfirmationView.mSeatsMainContainer = Utils.findRequiredView(view, R.id.seats_main_container, "field 'mSeatsMainContainer'");
        orderConfirmationView.mSeatsDisabledMainContainer = Utils.findRequiredView(view, R.id.seats_disabled_main_container, "field 'mSeatsDisabledMainContainer'");
        orderConfirmationView.mSeats = Utils.findRequiredViewAsType(view, R.id.tviSeats, "field 'mSeats'", TextView.class);
        orderConfirmationView.mSeatsDisabled = Utils.findRequiredViewAsType(view, R.id.tviSeatsDisabled, "field 'mSeatsDisabled'", TextView.class);
        orderConfirmationView.mTicketsMainContainer = Utils.findRequiredView(view, R.id.tickets_main_container, "field 'mTicketsMainContainer'");
        // These containers are typed as LinearLayout rather than View, so the target can call
        // LinearLayout methods on them without casting; a layout that uses another container class
        // under these IDs fails here.
        orderConfirmationView.mTicketsContainer = Utils.findRequiredViewAsType(view, R.id.tickets_container, "field 'mTicketsContainer'", LinearLayout.class);
        orderConfirmationView.mTicketsSubTotal = Utils.findRequiredViewAsType(view, R.id.tickets_subtotal, "field 'mTicketsSubTotal'", TextView.class);
        orderConfirmationView.llaPointsVisits = Utils.findRequiredView(view, R.id.llaPointsVisits, "field 'llaPointsVisits'");
        orderConfirmationView.llaPoints = Utils.findRequiredView(view, R.id.llaPoints, "field 'llaPoints'");
        orderConfirmationView.llaVisits = Utils.findRequiredView(view, R.id.llaVisits, "field 'llaVisits'");
        orderConfirmationView.txtPointsShopping = Utils.findRequiredViewAsType(view, R.id.txtPointsShopping, "field 'txtPointsShopping'", TextView.class);
        orderConfirmationView.txtVisitsShopping = Utils.findRequiredViewAsType(view, R.id.txtVisitsShopping, "field 'txtVisitsShopping'", TextView.class);
        orderConfirmationView.mCandyMainContainer = Utils.findRequiredView(view, R.id.candy_main_container, "field 'mCandyMainContainer'");
        orderConfirmationView.mCandyContainer = Utils.findRequiredViewAsType(view, R.id.candy_container, "field 'mCandyContainer'", LinearLayout.class);
        orderConfirmationView.mCandyUpsellMainContainer = Utils.findRequiredView(view, R.id.candy_upsell_main_container, "field 'mCandyUpsellMainContainer'");
        orderConfirmationView.mCandyUpsellContainer = Utils.findRequiredViewAsType(view, R.id.candy_upsell_container, "field 'mCandyUpsellContainer'", LinearLayout.class);
        orderConfirmationView.mCandySubTotal = Utils.findRequiredViewAsType(view, R.id.candy_subtotal, "field 'mCandySubTotal'", TextView.class);
        // This is the last binding. A new field has to be added both here and in unbind, or it
        // keeps its widget reference after unbinding.
        orderConfirmationView.guestPurchaseReminderTv = Utils.findRequiredViewAsType(view, R.id.guestPurchaseReminderTv, "field 'guestPurchaseReminderTv'", TextView.class);
    }

    /**
     * Nulls every field that the constructor assigned, so the target no longer references the view
     * hierarchy once the screen is torn down.
     */
    @Override
    public void unbind() {
        // The target is copied to a local, so the field can be cleared first while the steps below
        // still have an object to work on.
        OrderConfirmationView orderConfirmationView = this.target;
        if (orderConfirmationView != null) {
            // Clearing target before anything else sends a second unbind to the exception at the
            // bottom instead of running the release twice.
            this.target = null;
            orderConfirmationView.rviPurchaseClassification = null;
            orderConfirmationView.mScreenTitle = null;
            orderConfirmationView.mTvScreenHeader = null;
            orderConfirmationView.mSuccessfulPaymentContainer = null;
            orderConfirmationView.mSuccessfulPaymentBookingContainer = null;
            orderConfirmationView.mCloseButton = null;
            orderConfirmationView.mMovieName = null;
            orderConfirmationView.mCinemaName = null;
            orderConfirmationView.mDate = null;
            orderConfirmationView.mTime = null;
            orderConfirmationView.mSala = null;
            orderConfirmationView.mDividerSala = null;
            orderConfirmationView.mFormatsRect = null;
            orderConfirmationView.mSeparatorRect = null;
            orderConfirmationView.mTicketsRect = null;
            orderConfirmationView.mQRCode = null;
            orderConfirmationView.mOrderNumber = null;
            orderConfirmationView.mUserContainer = null;
            orderConfirmationView.mNotUserContainer = null;
            orderConfirmationView.mName = null;
            orderConfirmationView.mUserInfo = null;
            orderConfirmationView.mAccumulatedPoints = null;
            orderConfirmationView.mTotalPrice = null;
            orderConfirmationView.mShareButton = null;
            orderConfirmationView.mSuccessMessage = null;
            orderConfirmationView.mThankYouMessage = null;
            orderConfirmationView.mBox = null;
            orderConfirmationView.mQRInfo = null;
            orderConfirmationView.mQRInfo2 = null;
            orderConfirmationView.iviWarning = null;
            orderConfirmationView.mSeatsMainContainer = null;
            orderConfirmationView.mSeatsDisabledMainContainer = null;
            orderConfirmationView.mSeats = null;
            orderConfirmationView.mSeatsDisabled = null;
            orderConfirmationView.mTicketsMainContainer = null;
            orderConfirmationView.mTicketsContainer = null;
            orderConfirmationView.mTicketsSubTotal = null;
            orderConfirmationView.llaPointsVisits = null;
            orderConfirmationView.llaPoints = null;
            orderConfirmationView.llaVisits = null;
            orderConfirmationView.txtPointsShopping = null;
            orderConfirmationView.txtVisitsShopping = null;
            orderConfirmationView.mCandyMainContainer = null;
            orderConfirmationView.mCandyContainer = null;
            orderConfirmationView.mCandyUpsellMainContainer = null;
            orderConfirmationView.mCandyUpsellContainer = null;
            orderConfirmationView.mCandySubTotal = null;
            orderConfirmationView.guestPurchaseReminderTv = null;
            // The base fields are released last, the reverse of the constructor, which binds them
            // first.
            super.unbind();
            return;
        }
        // Reached only when target is already null, that is, when unbind has already run on this
        // instance.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
