/*
 * POSTs BookingIdArgs and parses a BookingIdResponse from the bookingid path relative to the
 * configured base URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.BookingIdArgs;
import com.torvelor.network.models.responses.BookingIdResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTBookingId {

    @POST("api/bookingid")
    Call<BookingIdResponse> bookingId(@Body BookingIdArgs args);

}
