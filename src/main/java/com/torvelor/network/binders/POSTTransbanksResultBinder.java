/*
 * Requests a result by sending an EncInfoArgsSecure through ServiceProvider's result interface and
 * delivers the EncResponseArgsSecure through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.requests.POSTTransbankResult;

public class POSTTransbanksResultBinder extends BaseRequestBinder<EncResponseArgsSecure> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<EncResponseArgsSecure> callback) {
        // Called with true before the request is built, matching POSTTransbankInitBinder.
        SessionManager.authenticate(true);
        // Unlike the init binder, this one takes the generic EncInfoArgsSecure as args; any other
        // type throws ClassCastException at the cast.
        ServiceProvider
                .getsInstance()
                .create(POSTTransbankResult.class)
                .getTransbankResult((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
