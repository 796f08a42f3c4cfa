/*
 * Fetches the ListMovieDetailInfo for one cinema, the same type GETCacheInfo returns, with the
 * cinema code as a path segment.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETMoviesByCinema {

    @GET("api/cache/moviesCinemaId/{cinemaId}")
    Call<ListMovieDetailInfo> getMoviesByCinemaId(@Path("cinemaId") String cinemaCode);

}
