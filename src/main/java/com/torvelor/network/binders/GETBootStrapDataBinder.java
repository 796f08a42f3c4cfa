/*
 * Requests bootstrap data. After SessionManager.authenticate(false), the shared ServiceProvider
 * creates GETBootstrapData, and getBootStrapData is enqueued with the typed callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.bootstrap.BootStrapData;
import com.torvelor.network.requests.GETBootstrapData;

public class GETBootStrapDataBinder extends BaseRequestBinder<BootStrapData> {
    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<BootStrapData> callback) {
        SessionManager.authenticate(false);
        // Nothing here dereferences args or parcelable, so neither one shapes the request.
        ServiceProvider.getsInstance().create(GETBootstrapData.class).getBootStrapData()
                .enqueue(callback);
    }
}
