/*
 * Requests the cinema list. SessionManager.authenticate(false) runs before the shared
 * ServiceProvider builds GETCacheInfoCinemas, and the getCacheInfoCinemas call is then enqueued
 * with the callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.movieinfo.ListCinema;
import com.torvelor.network.requests.GETCacheInfoCinemas;

public class GETCacheInfoCinemaBinder extends BaseRequestBinder<ListCinema> {

  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable,
                            BaseRestCallback<ListCinema> callback) {
    SessionManager.authenticate(false);
    // The args and parcelable inputs are not used, so the caller passes no parameters into the
    // request.
    ServiceProvider.getsInstance().create(GETCacheInfoCinemas.class).getCacheInfoCinemas()
        .enqueue(callback);
  }
}
