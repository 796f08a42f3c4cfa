/*
 * Updates the FCM token by sending UpdateFCMTokenArgs through ServiceProvider's POSTUpdateFCMToken
 * interface, with the FCMTokenResponse delivered to callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.UpdateFCMTokenArgs;
import com.torvelor.network.models.responses.FCMTokenResponse;
import com.torvelor.network.requests.POSTUpdateFCMToken;

public class POSTUpdateFCMTokenBinder extends BaseRequestBinder<FCMTokenResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<FCMTokenResponse> callback) {
        // Passes false before the request is created.
        SessionManager.authenticate(false);
        // args must be an UpdateFCMTokenArgs; otherwise the cast throws ClassCastException and no
        // call is queued.
        ServiceProvider
                .getsInstance()
                .create(POSTUpdateFCMToken.class)
                .updateToken((UpdateFCMTokenArgs) args)
                .enqueue(callback);
    }
}
