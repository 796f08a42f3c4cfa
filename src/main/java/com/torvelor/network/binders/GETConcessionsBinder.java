/*
 * Requests concessions for a cinema and user session. SessionManager.authenticate(true) runs
 * first; then the cinema id, user session id and prime flag are read from a ConcessionsArgs,
 * passed to GETConcessions.getConcessions, and the call is enqueued.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.ConcessionsArgs;
import com.torvelor.network.models.consessions.Concessions;
import com.torvelor.network.requests.GETConcessions;

public class GETConcessionsBinder extends BaseRequestBinder<Concessions> {

  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<Concessions> callback) {
    SessionManager.authenticate(true);
    // The second parameter is cast three times, once per getter, so it must be a ConcessionsArgs;
    // args is ignored.
    ServiceProvider.getsInstance()
        .create(GETConcessions.class)
        .getConcessions(((ConcessionsArgs) parcelable).getCinemaId(),
        ((ConcessionsArgs) parcelable).getUserSessionId(),
            ((ConcessionsArgs) parcelable).isPrime())
        .enqueue(callback);
  }
}
