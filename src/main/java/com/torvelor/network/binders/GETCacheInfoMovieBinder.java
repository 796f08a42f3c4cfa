/*
 * Requests movie cache info as a ListMovieCacheInfo. SessionManager.authenticate(false) runs
 * first, then getCacheInfoMovies is enqueued on a GETCacheInfoMovies interface from the shared
 * ServiceProvider.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.movieinfo.ListMovieCacheInfo;
import com.torvelor.network.requests.GETCacheInfoMovies;

public class GETCacheInfoMovieBinder extends BaseRequestBinder<ListMovieCacheInfo> {
  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable,
                            BaseRestCallback<ListMovieCacheInfo> callback) {
    SessionManager.authenticate(false);
    // create, getCacheInfoMovies and enqueue are chained in one expression, so if authenticate
    // throws, nothing is created or enqueued.
    ServiceProvider.getsInstance().create(GETCacheInfoMovies.class).getCacheInfoMovies()
        .enqueue(callback);
  }
}
