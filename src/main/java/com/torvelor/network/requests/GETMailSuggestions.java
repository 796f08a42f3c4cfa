/*
 * Fetches mail suggestions as a plain String array from an absolute URL.
 */
package com.torvelor.network.requests;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETMailSuggestions {

    @GET("https://gateway.example/vms-movil/api/mailSuggestion")
    Call<String[]> getMailSuggestions();

}
