/*
 * Fetches the SeatPlan for one session at one cinema; both ids go into the path in the order
 * cinema then session, and neither may be null.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.seatplanmodels.SeatPlan;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETSeatPlan {

    @GET("api/seatplan/cinema/{cinemaId}/session/{sessionId}")
    Call<SeatPlan> getSeatPlan(@Path("cinemaId") String cinemaId,
                               @Path("sessionId") String sessionId);

}
