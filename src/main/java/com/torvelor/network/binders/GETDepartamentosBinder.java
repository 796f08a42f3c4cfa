/*
 * Fetches the departamentos as a list of LocationData. SessionManager.authenticate(false) runs,
 * then getDepartamentos on the ServiceProvider-made GETDepartamentos interface is enqueued with
 * the callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.myprofile.LocationData;
import com.torvelor.network.requests.GETDepartamentos;

import java.util.ArrayList;

public class GETDepartamentosBinder extends BaseRequestBinder<ArrayList<LocationData>> {

    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<ArrayList<LocationData>> callback) {
        SessionManager.authenticate(false);
        // No id is sent here, unlike GETProvinciasBinder and GETDistritosBinder, which read their
        // ids from a LocationsRequest.
        ServiceProvider.getsInstance().create(GETDepartamentos.class).getDepartamentos()
                .enqueue(callback);
    }
}
