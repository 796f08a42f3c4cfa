/*
 * Fetches provincias as LocationData. SessionManager.authenticate(false) runs, then the
 * departamento id from a LocationsRequest is passed to GETProvincias.getProvincias and the call is
 * enqueued.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.myprofile.LocationData;
import com.torvelor.network.models.myprofile.LocationsRequest;
import com.torvelor.network.requests.GETProvincias;

import java.util.ArrayList;

public class GETProvinciasBinder extends BaseRequestBinder<ArrayList<LocationData>> {
    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<ArrayList<LocationData>> callback) {
        SessionManager.authenticate(false);
        // Only strIdDepto is read from the request, so any provincia id it holds is ignored. A
        // null parcelable throws NullPointerException before the call is enqueued.
        ServiceProvider.getsInstance().create(GETProvincias.class)
                .getProvincias(((LocationsRequest) parcelable).getStrIdDepto())
                .enqueue(callback);
    }
}
