/*
 * POSTs the payment arguments to a payment path relative to the configured base URL and parses the
 * reply into the response type declared for this one call.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.MercadoPagoPaymentArgs;
import com.torvelor.network.models.responses.MercadoPagoPaymentResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTMercadoPagoPayment {

    @POST("api/payment/mercadopago")
    Call<MercadoPagoPaymentResponse> paymentMercadoPago(@Body MercadoPagoPaymentArgs args);

}
