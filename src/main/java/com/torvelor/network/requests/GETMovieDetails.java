/*
 * Fetches one movie's MovieObjectInfo, placing the movie code URL-encoded in the path; a null code
 * fails before sending.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.movieinfo.MovieObjectInfo;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETMovieDetails {

    @GET("api/cache/movie/{movieId}")
    Call<MovieObjectInfo> getMovieDetails(@Path("movieId") String movieCode);

}
