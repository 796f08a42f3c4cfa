/*
 * Fetches a ListMovieDetailInfo with a GET relative to the base URL; GETCacheInfoUpdate returns
 * this same type.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETCacheInfo {

    @GET("api/cacheinfo")
    Call<ListMovieDetailInfo> getCacheInfo();

}
