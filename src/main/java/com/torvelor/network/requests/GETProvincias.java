/*
 * Fetches LocationData one level below a department by adding the department id to the ubigeo
 * path; GETDistritos adds a second segment.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.myprofile.LocationData;

import java.util.ArrayList;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GETProvincias {

    @GET("api/ubigeo/{departamentoId}")
    Call<ArrayList<LocationData>> getProvincias(@Path("departamentoId") String departamentoId);

}
