/*
 * Fetches tickets for a session using three path segments in order, cinema id, session id and user
 * session id; each must be non-null because Retrofit rejects null path values.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.tickets.TicketsResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETTickets {

    @GET("api/gettickets/cinema/{cinemaId}/session/{sessionId}/usersessionid/{userSessionId}")
    Call<TicketsResponse> getTickets(@Path("cinemaId") String cinemaId,
                                     @Path("sessionId") String sessionId,
                                     @Path("userSessionId") String userSessionId);

}
