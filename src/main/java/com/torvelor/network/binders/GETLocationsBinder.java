/*
 * Requests locations through GETUbigeo.getLocation, passing the departamento and provincia ids
 * from a LocationsRequest, and enqueues the call with the callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.myprofile.LocationData;
import com.torvelor.network.models.myprofile.LocationsRequest;
import com.torvelor.network.requests.GETUbigeo;

import java.util.List;

public class GETLocationsBinder extends BaseRequestBinder<List<LocationData>> {

    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<List<LocationData>> callback) {
        // No SessionManager.authenticate call comes first, unlike GETDistritosBinder, which sends
        // the same two ids. parcelable must be a LocationsRequest, or the cast throws.
        ServiceProvider.getsInstance().create(GETUbigeo.class).getLocation(((LocationsRequest) parcelable).getStrIdDepto(), ((LocationsRequest) parcelable).getStrIdProvincia())
                .enqueue(callback);
    }
}
