/*
 * Requests tickets for a session. After SessionManager.authenticate(true), the cinema id, session
 * id and user session id are read from a TicketsArgs and passed in that order to
 * GETTickets.getTickets, which is enqueued.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.TicketsArgs;
import com.torvelor.network.models.tickets.TicketsResponse;
import com.torvelor.network.requests.GETTickets;

public class GETTicketsBinder extends BaseRequestBinder<TicketsResponse> {

  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<TicketsResponse> callback) {
    SessionManager.authenticate(true);
    // The second parameter is cast three times, so it must be a TicketsArgs; the first parameter
    // is never read.
    ServiceProvider.getsInstance()
        .create(GETTickets.class)
        .getTickets(
                ((TicketsArgs) parcelable).getCinemaId(),
                ((TicketsArgs) parcelable).getSessionId(),
                ((TicketsArgs) parcelable).getUserSessionId()
		)
        .enqueue(callback);
  }
}
