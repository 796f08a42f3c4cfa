/*
 * Requests a user session id by enqueuing getUserSessionId on the ServiceProvider-built
 * GETUserSessionId interface, and the result goes to the callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.usersessionid.UserSessionId;
import com.torvelor.network.requests.GETUserSessionId;

public class GETUserSessionIdBinder extends BaseRequestBinder<UserSessionId> {

  @Override public void launchRequest(Parcelable args, Parcelable parcelable,
                                     BaseRestCallback<UserSessionId> callback) {
    // No SessionManager.authenticate call comes first, and no caller input is sent.
    ServiceProvider.getsInstance().create(GETUserSessionId.class).getUserSessionId()
        .enqueue(callback);
  }
}
