/*
 * Completes an order by sending an EncInfoArgsSecure to POSTCompleteOrder through ServiceProvider,
 * with the EncResponseArgsSecure result reaching the caller only through callback. It differs from
 * POSTCompleteBookingBinder only in provider and interface.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.requests.POSTCompleteOrder;

public class POSTCompleteOrderBinder extends BaseRequestBinder<EncResponseArgsSecure> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<EncResponseArgsSecure> callback) {
        // Passes true, and this runs before the request is created.
        SessionManager.authenticate(true);
        // args must be an EncInfoArgsSecure or the cast throws ClassCastException.
        ServiceProvider
                .getsInstance()
                .create(POSTCompleteOrder.class)
                .completeOrder((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
