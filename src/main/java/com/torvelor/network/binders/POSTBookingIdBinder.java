/*
 * Requests a booking id by sending the BookingIdArgs in args to the POSTBookingId interface
 * through ServiceProvider, and the BookingIdResponse comes back only through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.BookingIdArgs;
import com.torvelor.network.models.responses.BookingIdResponse;
import com.torvelor.network.requests.POSTBookingId;

public class POSTBookingIdBinder extends BaseRequestBinder<BookingIdResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<BookingIdResponse> callback) {
        // Called with true before the request interface is created, so its effect comes before the
        // call is built and queued.
        SessionManager.authenticate(true);
        // If args is not a BookingIdArgs, the cast throws ClassCastException before enqueue runs;
        // a null args passes the cast.
        ServiceProvider
                .getsInstance()
                .create(POSTBookingId.class)
                .bookingId((BookingIdArgs) args)
                .enqueue(callback);
    }
}
