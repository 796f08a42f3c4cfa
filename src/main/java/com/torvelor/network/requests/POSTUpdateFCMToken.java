/*
 * POSTs UpdateFCMTokenArgs to an absolute notification-service URL, so the configured base URL is
 * ignored, and adds a fixed subscription-key header that differs from the one Authenticate sends.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.UpdateFCMTokenArgs;
import com.torvelor.network.models.responses.FCMTokenResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface POSTUpdateFCMToken {

    @Headers("Ocp-Apim-Subscription-Key: YOUR_NOTIFICATION_SUBSCRIPTION_KEY")
    @POST("https://gateway.example/notification/api/notifications/tokenAppUpdate")
    Call<FCMTokenResponse> updateToken(@Body UpdateFCMTokenArgs arguments);

}
