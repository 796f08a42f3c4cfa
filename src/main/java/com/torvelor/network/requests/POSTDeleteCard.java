/*
 * POSTs a DeleteCard body to the deletetoken path and parses a BaseActionCardResponse; POSTNewCard
 * is the matching call that generates a token.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.DeleteCard;
import com.torvelor.network.models.responses.BaseActionCardResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTDeleteCard {

    @POST("api/deletetoken")
    Call<BaseActionCardResponse> deleteCard(@Body DeleteCard deleteCard);

}
