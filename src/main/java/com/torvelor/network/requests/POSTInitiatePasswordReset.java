/*
 * POSTs an EncInfoArgsSecure body to start a password reset and parses the reply as the shared
 * EncResponseArgsSecure type, relative to the base URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTInitiatePasswordReset {

    @POST("api/initiatepasswordreset")
    Call<EncResponseArgsSecure> initiatePasswordReset(@Body EncInfoArgsSecure args);

}
