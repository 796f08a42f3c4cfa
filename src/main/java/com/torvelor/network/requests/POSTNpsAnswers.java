/*
 * POSTs an EncInfoArgsSecure body to the encrypted answers path and parses the shared
 * EncResponseArgsSecure reply, relative to the configured base URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTNpsAnswers {

    @POST("api/nps/answers/encrypted")
    Call<EncResponseArgsSecure> saveNpsAnswer(@Body EncInfoArgsSecure encInfoArgsSecure);

}
