/*
 * Starts a password reset by sending an EncInfoArgsSecure through ServiceProvider's
 * POSTInitiatePasswordReset interface, and the EncResponseArgsSecure reply comes back through
 * callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.requests.POSTInitiatePasswordReset;

public class POSTInitiatePasswordResetBinder extends BaseRequestBinder<EncResponseArgsSecure> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<EncResponseArgsSecure> callback) {
        // Passes false, the same flag used when creating or validating a member.
        SessionManager.authenticate(false);
        // The cast requires an EncInfoArgsSecure; any other Parcelable throws ClassCastException
        // and nothing is sent.
        ServiceProvider
                .getsInstance()
                .create(POSTInitiatePasswordReset.class)
                .initiatePasswordReset((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
