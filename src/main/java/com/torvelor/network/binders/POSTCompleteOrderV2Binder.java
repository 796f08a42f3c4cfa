/*
 * Sends a CompleteOrderV2Args to POSTCompleteOrderV2 through ServiceProvider and returns an
 * EncResponseArgsSecure through callback. POSTCompleteOrderBinder takes the same response type but
 * expects an EncInfoArgsSecure as its args.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.args.CompleteOrderV2Args;
import com.torvelor.network.requests.POSTCompleteOrderV2;

public class POSTCompleteOrderV2Binder extends BaseRequestBinder<EncResponseArgsSecure> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<EncResponseArgsSecure> callback) {
        // Called with true before the request is built.
        SessionManager.authenticate(true);
        // Any args that is not a CompleteOrderV2Args throws ClassCastException at the cast, so no
        // call is built or queued.
        ServiceProvider
                .getsInstance()
                .create(POSTCompleteOrderV2.class)
                .completeOrder((CompleteOrderV2Args) args)
                .enqueue(callback);
    }
}
