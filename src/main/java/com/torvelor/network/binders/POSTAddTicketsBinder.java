/*
 * Submits tickets. SessionManager.authenticate(true) runs first; then args, cast to
 * AddTicketsArgs, goes through POSTAddTickets.addTickets, and the call is enqueued with the
 * callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.AddTicketsArgs;
import com.torvelor.network.models.responses.GenericAddResponse;
import com.torvelor.network.requests.POSTAddTickets;

public class POSTAddTicketsBinder extends BaseRequestBinder<GenericAddResponse> {

  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable,
                            BaseRestCallback<GenericAddResponse> callback) {
    SessionManager.authenticate(true);
    // The response type is GenericAddResponse, the same as in POSTAddConcessionsBinder, so one
    // callback type can serve both. args must be an AddTicketsArgs, or the cast throws before the
    // call is enqueued.
    ServiceProvider.getsInstance().create(POSTAddTickets.class).addTickets((AddTicketsArgs) args).enqueue(callback);
  }
}
