/*
 * Requests one movie's details. SessionManager.authenticate(false) runs, then the movie id from a
 * MovieDetailsArgs in the second Parcelable is passed to GETMovieDetails.getMovieDetails, and that
 * call is enqueued.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.MovieDetailsArgs;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.requests.GETMovieDetails;

public class GETMovieDetailsBinder extends BaseRequestBinder<MovieObjectInfo> {
  @Override public void launchRequest(Parcelable args, Parcelable parcelable,
                                      BaseRestCallback<MovieObjectInfo> response) {
    SessionManager.authenticate(false);
    // The callback is named response here but plays the same role as in the other binders. A
    // parcelable of another type throws ClassCastException.
    ServiceProvider.getsInstance().create(GETMovieDetails.class).getMovieDetails(((MovieDetailsArgs) parcelable).getMovieId())
        .enqueue(response);
  }
}
