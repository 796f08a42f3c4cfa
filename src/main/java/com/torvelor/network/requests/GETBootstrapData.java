/*
 * Fetches BootStrapData with a parameterless GET resolved against the Retrofit instance's base
 * URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.bootstrap.BootStrapData;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETBootstrapData {

    @GET("api/bootstrapdata")
    Call<BootStrapData> getBootStrapData();

}
