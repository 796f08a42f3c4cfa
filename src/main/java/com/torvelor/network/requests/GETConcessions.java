/*
 * Fetches concession items for a cinema and a user session; isPrime goes into the path as the text
 * true or false, and Retrofit rejects any null segment.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.consessions.Concessions;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETConcessions {

    @GET("api/getconsessionitems/cinema/{cinemaId}/usersessionid/{userSessionId}/flag/{isPrime}")
    Call<Concessions> getConcessions(@Path("cinemaId") String cinemaId,
                                     @Path("userSessionId") String userSessionId,
                                     @Path("isPrime") boolean isPrime);

}
