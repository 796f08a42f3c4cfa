/*
 * Fetches LocationData for a department and province pair; it targets the same path as
 * GETDistritos but declares the result as a List.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.myprofile.LocationData;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETUbigeo {

    @GET("api/ubigeo/{idDepto}/{idProvincia}")
    Call<List<LocationData>> getLocation(@Path("idDepto") String pIdDepto,
                                         @Path("idProvincia") String pIdProvincia);



}
