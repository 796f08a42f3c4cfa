/*
 * Fetches the advertisements map with a GET to an absolute URL, bypassing the configured Retrofit
 * base URL.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.AdvertisementsMap;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETAdvertisements {

    @GET("https://gateway.example/vms-movil/api/advertisements")
    Call<AdvertisementsMap> getAdvertisementsInfo();

}
