/*
 * Submits concessions. SessionManager.authenticate(true) runs first; then args, cast to
 * AddConcessionsArgs, is sent through POSTAddConcessions.addConcessions, and the enqueued call
 * yields a GenericAddResponse.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.AddConcessionsArgs;
import com.torvelor.network.models.responses.GenericAddResponse;
import com.torvelor.network.requests.POSTAddConcessions;

public class POSTAddConcessionsBinder extends BaseRequestBinder<GenericAddResponse> {

  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable,
                            BaseRestCallback<GenericAddResponse> callback) {
    SessionManager.authenticate(true);
    // The body comes from args, not parcelable. An args of the wrong type throws
    // ClassCastException before the call is enqueued.
    ServiceProvider.getsInstance().create(POSTAddConcessions.class).addConcessions((AddConcessionsArgs) args).enqueue(callback);
  }
}
