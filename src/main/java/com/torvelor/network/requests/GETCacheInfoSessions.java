/*
 * Fetches cached session data as a MapSessionsCacheInfo with a parameterless GET relative to the
 * base URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.movieinfo.MapSessionsCacheInfo;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETCacheInfoSessions {

    @GET("api/cache/sessioncachenew")
    Call<MapSessionsCacheInfo> getCacheInfoSessions();

}
