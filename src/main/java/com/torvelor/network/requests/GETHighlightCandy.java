/*
 * Fetches candy-store highlights as a HighlightsCandyResponse through a parameterless GET against
 * the base URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.responses.HighlightsCandyResponse;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETHighlightCandy {

    @GET("api/highlightmobilecandystore")
    Call<HighlightsCandyResponse> getCandyHighlights();

}
