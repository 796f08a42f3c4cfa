/*
 * POSTs a NewCard body to the generatetoken path and parses an ActionAddCardResponse;
 * POSTDeleteCard removes a token through its own path.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.NewCard;
import com.torvelor.network.models.responses.ActionAddCardResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTNewCard {

    @POST("api/generatetoken")
    Call<ActionAddCardResponse> saveNewCard(@Body NewCard newCard);

}
