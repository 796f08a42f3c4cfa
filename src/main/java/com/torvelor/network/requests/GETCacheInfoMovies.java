/*
 * Fetches the cached movie list as a ListMovieCacheInfo, a different type from the
 * ListMovieDetailInfo that GETCacheInfo parses.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.movieinfo.ListMovieCacheInfo;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETCacheInfoMovies {

    @GET("api/cache/movies")
    Call<ListMovieCacheInfo> getCacheInfoMovies();

}
