/*
 * POSTs an EncInfoArgsSecure body for configuration and parses a ConfigEncResponseArgsSecure, its
 * own response type rather than the shared EncResponseArgsSecure.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.configuration.ConfigEncResponseArgsSecure;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTConfiguration {

    @POST("api/configs")
    Call<ConfigEncResponseArgsSecure> getConfiguration(@Body EncInfoArgsSecure args);

}
