/*
 * Sends ValidationUpdateArgs through ServiceProvider's POSTValidationUpdate interface, whose
 * method is also named updateProfile, and returns a ProfileUpdateResponse through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.ValidationUpdateArgs;
import com.torvelor.network.models.myprofile.ProfileUpdateResponse;
import com.torvelor.network.requests.POSTValidationUpdate;

public class POSTValidationUpdateBinder extends BaseRequestBinder<ProfileUpdateResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<ProfileUpdateResponse> callback) {
        // Passes false before the request is built, as POSTUpdateProfileBinder does.
        SessionManager.authenticate(false);
        // Unlike POSTUpdateProfileBinder, args must be a ValidationUpdateArgs rather than an
        // EncInfoArgsSecure; a mismatch throws ClassCastException.
        ServiceProvider
                .getsInstance()
                .create(POSTValidationUpdate.class)
                .updateProfile((ValidationUpdateArgs) args)
                .enqueue(callback);
    }
}
