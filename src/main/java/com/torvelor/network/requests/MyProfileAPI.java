/*
 * POSTs an EncInfoArgsSecure to the validatemember path to get profile data; POSTValidateMember
 * declares the identical call under another name.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyProfileAPI {

    @POST("api/validatemember")
    Call<EncResponseArgsSecure> getProfileData(@Body EncInfoArgsSecure args);

}
