/*
 * POSTs VersionMobileArgs to the mobile version path, relative to the configured base URL, and
 * parses the reply as a VersionResponse.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.VersionMobileArgs;
import com.torvelor.network.models.responses.VersionResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTVersion {

    @POST("api/mobileversion")
    Call<VersionResponse> getVersion(@Body VersionMobileArgs args);

}
