/*
 * Despite the GET prefix, issues a POST that sends an EncInfoArgsSecure body and parses an
 * EncResponseArgsSecure, the request and response pair shared by several interfaces here.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GETVoucherTickets {

    @POST("api/getvoucherticketsnew")
    Call<EncResponseArgsSecure> getVouchers(@Body EncInfoArgsSecure args);

}
