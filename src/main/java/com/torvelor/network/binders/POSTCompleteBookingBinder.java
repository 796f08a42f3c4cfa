/*
 * Completes a booking by sending an EncInfoArgsSecure through PurchasesServiceProvider, where most
 * binders here use ServiceProvider, and returns an EncResponseArgsSecure through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.PurchasesServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.requests.POSTCompleteBooking;

public class POSTCompleteBookingBinder extends BaseRequestBinder<EncResponseArgsSecure> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<EncResponseArgsSecure> callback) {
        // Called with true before the call is built.
        SessionManager.authenticate(true);
        // The provider's singleton builds the POSTCompleteBooking interface, completeBooking wraps
        // the cast args, and enqueue hands the call over with callback, so launchRequest itself
        // returns no result.
        PurchasesServiceProvider
                .getsInstance()
                .create(POSTCompleteBooking.class)
                .completeBooking((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
