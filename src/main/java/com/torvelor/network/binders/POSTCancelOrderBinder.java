/*
 * Cancels an order by sending the CancelOrderArgs in args through ServiceProvider's
 * POSTCancelOrder interface, and the CancerOrderResponse reaches the caller through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.CancelOrderArgs;
import com.torvelor.network.models.responses.CancerOrderResponse;
import com.torvelor.network.requests.POSTCancelOrder;

public class POSTCancelOrderBinder extends BaseRequestBinder<CancerOrderResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback callback) {
        // Runs with true ahead of the request, the same flag that the booking, order and payment
        // binders pass.
        SessionManager.authenticate(true);
        // args must be a CancelOrderArgs; any other Parcelable throws ClassCastException here and
        // nothing is queued.
        ServiceProvider
                .getsInstance()
                .create(POSTCancelOrder.class)
                .cancelOrder((CancelOrderArgs) args)
                .enqueue(callback);
    }

}
