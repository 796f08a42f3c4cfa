/*
 * Updates the profile by sending an EncInfoArgsSecure through ServiceProvider's POSTProfileUpdate
 * interface and returns a ProfileUpdateResponse through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.myprofile.ProfileUpdateResponse;
import com.torvelor.network.requests.POSTProfileUpdate;

public class POSTUpdateProfileBinder extends BaseRequestBinder<ProfileUpdateResponse> {

    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<ProfileUpdateResponse> callback) {
        // Passes false before the request is built.
        SessionManager.authenticate(false);
        // POSTValidationUpdateBinder also calls an updateProfile method and gets a
        // ProfileUpdateResponse, but it goes through POSTValidationUpdate with
        // ValidationUpdateArgs. The cast here requires an EncInfoArgsSecure.
        ServiceProvider
                .getsInstance()
                .create(POSTProfileUpdate.class)
                .updateProfile((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
