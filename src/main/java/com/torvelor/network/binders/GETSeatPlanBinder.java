/*
 * Requests the seat plan of a session. SessionManager.authenticate(true) runs first; then the
 * cinema id and session id from a SeatPlanArgs are passed to GETSeatPlan.getSeatPlan and the call
 * is enqueued.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.SeatPlanArgs;
import com.torvelor.network.models.seatplanmodels.SeatPlan;
import com.torvelor.network.requests.GETSeatPlan;

public class GETSeatPlanBinder extends BaseRequestBinder<SeatPlan> {

    @Override
    public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<SeatPlan> callback) {
        SessionManager.authenticate(true);
        // The cinema id goes before the session id to match the parameter order of getSeatPlan.
        // parcelable must be a SeatPlanArgs, and args is unused.
        ServiceProvider.getsInstance()
                .create(GETSeatPlan.class)
                .getSeatPlan(
                        ((SeatPlanArgs) parcelable).getCinemaId(),
                        ((SeatPlanArgs) parcelable).getSessionId()
                ).enqueue(callback);
    }
}
