/*
 * Fetches the top level of location data as an ArrayList of LocationData from the bare ubigeo
 * path.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.myprofile.LocationData;

import java.util.ArrayList;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETDepartamentos {

    @GET("api/ubigeo")
    Call<ArrayList<LocationData>> getDepartamentos();

}
