/*
 * Sends the init request by passing the init args in args through ServiceProvider, and the typed
 * init response arrives through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.TransbankInitArgs;
import com.torvelor.network.models.responses.TransbankInitResponse;
import com.torvelor.network.requests.POSTTransbankInit;

public class POSTTransbankInitBinder extends BaseRequestBinder<TransbankInitResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<TransbankInitResponse> callback) {
        // Called with true, as is the matching result binder POSTTransbanksResultBinder.
        SessionManager.authenticate(true);
        // If args is any type other than the init args class, the cast throws ClassCastException
        // and nothing is queued.
        ServiceProvider
                .getsInstance()
                .create(POSTTransbankInit.class)
                .initTransbank((TransbankInitArgs) args)
                .enqueue(callback);
    }
}
