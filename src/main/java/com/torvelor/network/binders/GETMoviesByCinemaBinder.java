/*
 * Requests the movie list for a cinema id. After SessionManager.authenticate(false), the id from a
 * CinemaDetailsArgs is passed to GETMoviesByCinema.getMoviesByCinemaId and the call is enqueued.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.CinemaDetailsArgs;
import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;
import com.torvelor.network.requests.GETMoviesByCinema;

public class GETMoviesByCinemaBinder extends BaseRequestBinder<ListMovieDetailInfo> {

  @Override public void launchRequest(Parcelable args, Parcelable parcelable,
                                      BaseRestCallback<ListMovieDetailInfo> callback) {
    SessionManager.authenticate(false);
    // Reads the same CinemaDetailsArgs as GETCinemaDetailsBinder but yields a ListMovieDetailInfo
    // instead of a MoviesCinemaObject. Only parcelable is read, never args.
    ServiceProvider.getsInstance().create(GETMoviesByCinema.class).getMoviesByCinemaId(((CinemaDetailsArgs) parcelable).getCinemaId())
        .enqueue(callback);

  }

}
