/*
 * Fetches one cinema's MoviesCinemaObject, with the cinema code URL-encoded into the path by
 * Retrofit; a null code fails before any request.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETCinemaDetails {

    @GET("api/cache/cinema/{cinemaId}")
    Call<MoviesCinemaObject> getMovieDetails(@Path("cinemaId") String cinemaCode);

}
