/*
 * Builds a booking-confirmation screen from the launch extras and hands it to
 * OrderConfirmationPresenter. createPresenter reads all the extras and picks one of two
 * BookingConfirmation constructors, depending on whether a stored member transaction was supplied.
 * It then pairs the result with the view. Resume, activity-result and permission callbacks are
 * later forwarded to the presenter.
 */
package com.torvelor.activities;

import android.content.Intent;
import android.os.Bundle;

import app.calneto.OrderConfirmationPresenter;
import app.checkout.BookingConfirmation;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.OrderConfirmationView;
import com.torvelor.network.models.myprofile.MemberTransactions;
import com.torvelor.network.models.responses.CompleteOrderResponse;

import java.util.ArrayList;

public class OrderConfirmationActivity extends BaseActivity {

    private OrderConfirmationPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        // Missing keys give null for objects, false for booleans and 0 for the float, so either
        // transaction source may be absent.
        Bundle intent = getIntent().getExtras();
        MemberTransactions memberTransactions = intent.getParcelable("PURCHASE_DETAIL_KEY");
        String cinemaId = this.getIntent().getExtras().getString("PURCHASE_DETAIL_CINEMA_ID_KEY");
        CompleteOrderResponse resultTransaction = intent.getParcelable("COMPLETE_ORDER_KEY ");
        String nameCinema = intent.getString("COMPLETE_ORDER_CINEMA_NAME");
        String nameAreaCinema = intent.getString("COMPLETE_ORDER_AREA_NAME ");
        String allFormat = intent.getString("COMPLETE_ORDER_FORMATS_AND_LANGUAGES");
        float totalAccumulatedPoints = intent.getFloat("COMPLETE_ORDER_ACCUMULATED_POINTS");
        boolean isGuestUser = intent.getBoolean("IS_GUEST");
        boolean isCompleteBooking = intent.getBoolean("IS_COMPLETE_BOOKING");
        ArrayList upsellCinemas = intent.getParcelableArrayList("COMPLETE_ORDER_UPSELL");

        boolean isSaleNoConcession = intent.getBoolean("BUYREGULARNOCONCESSION");

        BookingConfirmation data;
        // A non-null MemberTransactions takes the first branch, which uses the cinema id and
        // ignores the completed-order response, formats and points. Otherwise the completed-order
        // response is used with the format text and accumulated points, and cinemaId goes unused.
        if(memberTransactions != null){
            data = new BookingConfirmation(memberTransactions, nameCinema, cinemaId, nameAreaCinema, this, isCompleteBooking, isGuestUser, upsellCinemas, isSaleNoConcession);
        } else{
            data = new BookingConfirmation(resultTransaction, nameCinema, nameAreaCinema, allFormat, totalAccumulatedPoints, this, isCompleteBooking, isGuestUser, upsellCinemas, isSaleNoConcession);
        }
        presenter = new OrderConfirmationPresenter(data, new OrderConfirmationView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from a
        // screen started for result.
        presenter.onDismissView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0, result code 4, or request code 1700 from any launched screen re-runs the
        // notification-permission request with false as its flag; other results are ignored.
        if (resultCode == 0 || resultCode == 4 || requestCode == 1700) {
            presenter.requestNotificationPermission(this, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass sees the answers first, then the presenter receives the same request
        // code, permissions and results unchanged.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
