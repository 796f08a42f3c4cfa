/*
 * Requests the GETCacheInfo movie list by enqueuing getCacheInfo, with the callback, on an
 * interface built by the shared ServiceProvider.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;
import com.torvelor.network.requests.GETCacheInfo;

public class GETCacheInfoBinder extends BaseRequestBinder<ListMovieDetailInfo> {
    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable,
                              BaseRestCallback<ListMovieDetailInfo> callback) {
        // Unlike most binders alongside it, this one makes no SessionManager.authenticate call
        // before the request, and both Parcelables go unused.
        ServiceProvider.getsInstance().create(GETCacheInfo.class).getCacheInfo()
                .enqueue(callback);
    }
}
