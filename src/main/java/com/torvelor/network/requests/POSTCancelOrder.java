/*
 * POSTs CancelOrderArgs to cancel an order and parses the reply into a CancerOrderResponse,
 * relative to the configured base URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.CancelOrderArgs;
import com.torvelor.network.models.responses.CancerOrderResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTCancelOrder {

    @POST("api/cancelorder")
    Call<CancerOrderResponse> cancelOrder(@Body CancelOrderArgs args);

}
