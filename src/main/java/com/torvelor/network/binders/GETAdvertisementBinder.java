/*
 * Requests the advertisements map. launchRequest runs SessionManager.authenticate(false) first,
 * then enqueues getAdvertisementsInfo from the GETAdvertisements interface that the shared
 * ServiceProvider creates.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.AdvertisementsMap;
import com.torvelor.network.requests.GETAdvertisements;

public class GETAdvertisementBinder extends BaseRequestBinder<AdvertisementsMap> {


    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback callback) {
        SessionManager.authenticate(false);
        // Both Parcelable arguments are ignored, and the result reaches the caller only through
        // the callback, since the method returns nothing.
        ServiceProvider.getsInstance().create(GETAdvertisements.class).getAdvertisementsInfo()
                .enqueue(callback);
    }
}
