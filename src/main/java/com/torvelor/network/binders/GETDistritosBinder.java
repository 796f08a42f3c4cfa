/*
 * Fetches distritos as LocationData. After SessionManager.authenticate(false), it passes the
 * departamento id and the provincia id, both read from a LocationsRequest given as the second
 * Parcelable, and enqueues the call.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.myprofile.LocationData;
import com.torvelor.network.models.myprofile.LocationsRequest;
import com.torvelor.network.requests.GETDistritos;

import java.util.ArrayList;

public class GETDistritosBinder extends BaseRequestBinder<ArrayList<LocationData>> {

    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<ArrayList<LocationData>> callback) {
        SessionManager.authenticate(false);
        // The arguments go in the order strIdDepto, then strIdProvincia, and swapping them changes
        // the request. A parcelable that is not a LocationsRequest throws ClassCastException
        // before the call is enqueued.
        ServiceProvider.getsInstance().create(GETDistritos.class)
                .getDistritos(((LocationsRequest) parcelable).getStrIdDepto(), ((LocationsRequest) parcelable).getStrIdProvincia())
                .enqueue(callback);
    }
}
