/*
 * POSTs the init arguments to a payment init path relative to the base URL and parses the init
 * response type declared for this call alone.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.TransbankInitArgs;
import com.torvelor.network.models.responses.TransbankInitResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTTransbankInit {

    @POST("api/transbank/init")
    Call<TransbankInitResponse> initTransbank(@Body TransbankInitArgs args);

}
