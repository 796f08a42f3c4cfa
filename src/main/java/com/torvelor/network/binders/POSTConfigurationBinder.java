/*
 * Requests the configuration by sending an EncInfoArgsSecure through ServiceProvider's
 * POSTConfiguration interface, returning a ConfigEncResponseArgsSecure through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.configuration.ConfigEncResponseArgsSecure;
import com.torvelor.network.requests.POSTConfiguration;

public class POSTConfigurationBinder extends BaseRequestBinder<ConfigEncResponseArgsSecure> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<ConfigEncResponseArgsSecure> callback) {
        // Unlike most binders in this package, no SessionManager.authenticate call comes first, so
        // only this chain runs on launch.
        ServiceProvider
                .getsInstance()
                .create(POSTConfiguration.class)
                .getConfiguration((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
