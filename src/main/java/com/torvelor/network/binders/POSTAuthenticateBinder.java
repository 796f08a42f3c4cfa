/*
 * Sends an authentication request built from the AuthArgs in args and hands the AuthResponse to
 * callback, going through AuthenticationServiceProvider instead of the ServiceProvider that most
 * binders in this package use.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import com.torvelor.network.AuthenticationServiceProvider;
import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.models.args.authenticate.AuthArgs;
import com.torvelor.network.models.authenticate.AuthResponse;
import com.torvelor.network.requests.Authenticate;

public class POSTAuthenticateBinder extends BaseRequestBinder<AuthResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<AuthResponse> callback) {
        // No SessionManager call comes first here, and args must be an AuthArgs or the cast throws
        // ClassCastException before any call exists.
        AuthenticationServiceProvider
                .getsInstance()
                .create(Authenticate.class)
                .authenticate((AuthArgs) args)
                .enqueue(callback);
    }
}
