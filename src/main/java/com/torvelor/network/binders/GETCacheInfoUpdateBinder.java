/*
 * Requests updated cache info by enqueuing getCacheInfoUpdate on the ServiceProvider-built
 * interface; the result is typed ListMovieDetailInfo, the same as in GETCacheInfoBinder.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;
import com.torvelor.network.requests.GETCacheInfoUpdate;

public class GETCacheInfoUpdateBinder extends BaseRequestBinder<ListMovieDetailInfo> {
    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable,
                              BaseRestCallback<ListMovieDetailInfo> callback) {
        // Runs without a prior SessionManager.authenticate call, and neither Parcelable is
        // consulted.
        ServiceProvider.getsInstance().create(GETCacheInfoUpdate.class).getCacheInfoUpdate()
                .enqueue(callback);
    }
}
