/*
 * Requests details for one cinema. After SessionManager.authenticate(false), it reads the cinema
 * id from the second Parcelable, cast to CinemaDetailsArgs, and enqueues
 * GETCinemaDetails.getMovieDetails with that id.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.CinemaDetailsArgs;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.requests.GETCinemaDetails;

public class GETCinemaDetailsBinder extends BaseRequestBinder<MoviesCinemaObject> {
  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable,
                            BaseRestCallback<MoviesCinemaObject> callback) {
    SessionManager.authenticate(false);
    // The id comes from parcelable, not args. Any other type throws ClassCastException and null
    // throws NullPointerException before the call is enqueued.
    ServiceProvider.getsInstance().create(GETCinemaDetails.class).getMovieDetails(((CinemaDetailsArgs) parcelable).getCinemaId())
        .enqueue(callback);
  }

}
