/*
 * Requests the sessions cache map by enqueuing getCacheInfoSessions on a GETCacheInfoSessions
 * interface from the shared ServiceProvider, and hands the result to the callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.movieinfo.MapSessionsCacheInfo;
import com.torvelor.network.requests.GETCacheInfoSessions;

public class GETCacheInfoSessionsBinder extends BaseRequestBinder<MapSessionsCacheInfo> {

  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable,
                            BaseRestCallback<MapSessionsCacheInfo> callback) {
    // No SessionManager.authenticate call comes first here, and neither Parcelable parameter is
    // read.
    ServiceProvider.getsInstance().create(GETCacheInfoSessions.class).getCacheInfoSessions()
        .enqueue(callback);
  }
}
