/*
 * POSTs an EncInfoArgsSecure body to the payment result path and parses the shared
 * EncResponseArgsSecure, unlike the plain argument types the init call sends.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTTransbankResult {

    @POST("api/transbank/result")
    Call<EncResponseArgsSecure> getTransbankResult(@Body EncInfoArgsSecure encInfoArgsSecure);

}
