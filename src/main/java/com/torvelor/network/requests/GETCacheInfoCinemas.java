/*
 * Fetches the cached cinema list as a ListCinema through a parameterless GET relative to the base
 * URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.movieinfo.ListCinema;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETCacheInfoCinemas {

    @GET("api/cache/cinemas")
    Call<ListCinema> getCacheInfoCinemas();

}
