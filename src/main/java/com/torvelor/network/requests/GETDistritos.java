/*
 * Fetches LocationData for a department id and province id pair, filled into the path in that
 * order; GETUbigeo declares the same path but returns a List.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.myprofile.LocationData;

import java.util.ArrayList;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETDistritos {

    @GET("api/ubigeo/{departamentoId}/{provinciaId}")
    Call<ArrayList<LocationData>> getDistritos(@Path("departamentoId") String departamendoId,
                                               @Path("provinciaId") String provinciId);

}
