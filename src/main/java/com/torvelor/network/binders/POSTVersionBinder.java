/*
 * Asks for version information by sending VersionMobileArgs through ServiceProvider's POSTVersion
 * interface, and the VersionResponse reaches the caller through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.VersionMobileArgs;
import com.torvelor.network.models.responses.VersionResponse;
import com.torvelor.network.requests.POSTVersion;

public class POSTVersionBinder extends BaseRequestBinder<VersionResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<VersionResponse> callback) {
        // Passes false before the request is built.
        SessionManager.authenticate(false);
        // args must be a VersionMobileArgs or the cast throws ClassCastException; launchRequest
        // returns nothing, so only the callback sees the response.
        ServiceProvider
                .getsInstance()
                .create(POSTVersion.class)
                .getVersion((VersionMobileArgs) args)
                .enqueue(callback);
    }
}
