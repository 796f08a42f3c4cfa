/*
 * POSTs AddTicketsArgs to add tickets and parses a GenericAddResponse, the response type it shares
 * with POSTAddConcessions.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.AddTicketsArgs;
import com.torvelor.network.models.responses.GenericAddResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTAddTickets {

    @POST("api/addTickets")
    Call<GenericAddResponse> addTickets(@Body AddTicketsArgs args);

}
