/*
 * POSTs card validation arguments to the binesvalid path relative to the configured base URL and
 * parses the reply into a validation response type used only by this call.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.ValidateCencosudCardArgs;
import com.torvelor.network.models.responses.ValidateCencosudCardResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTValidateCencosudCard {

    @POST("api/binesvalid")
    Call<ValidateCencosudCardResponse> validateCencosudCard(@Body ValidateCencosudCardArgs args);

}
