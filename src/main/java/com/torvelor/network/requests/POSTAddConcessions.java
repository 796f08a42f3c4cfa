/*
 * POSTs AddConcessionsArgs to add concession items and parses a GenericAddResponse, the same
 * response type that POSTAddTickets returns.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.AddConcessionsArgs;
import com.torvelor.network.models.responses.GenericAddResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTAddConcessions {

    @POST("api/addConcessions")
    Call<GenericAddResponse> addConcessions(@Body AddConcessionsArgs args);

}
