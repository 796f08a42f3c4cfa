/*
 * POSTs CompleteOrderV2Args to the v2 order-completion path yet still parses
 * EncResponseArgsSecure, so its reply is read the same way as POSTCompleteOrder's.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.args.CompleteOrderV2Args;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTCompleteOrderV2 {

    @POST("api/v2/completeorder")
    Call<EncResponseArgsSecure> completeOrder(@Body CompleteOrderV2Args args);

}
