/*
 * Declares the authentication call, which POSTs AuthArgs with a fixed subscription-key header to
 * an absolute URL that Retrofit uses instead of the base URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.authenticate.AuthArgs;
import com.torvelor.network.models.authenticate.AuthResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Authenticate {

    @Headers("Ocp-Apim-Subscription-Key: YOUR_SUBSCRIPTION_KEY")
    @POST("https://gateway.example/gtw/api/authenticate")
    Call<AuthResponse> authenticate(@Body AuthArgs args);

}
