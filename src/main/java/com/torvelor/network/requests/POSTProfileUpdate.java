/*
 * POSTs an EncInfoArgsSecure body to member/update; POSTValidationUpdate posts
 * ValidationUpdateArgs to that same path, and both parse a ProfileUpdateResponse.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.myprofile.ProfileUpdateResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTProfileUpdate {

    @POST("api/member/update")
    Call<ProfileUpdateResponse> updateProfile(@Body EncInfoArgsSecure encInfoArgsSecure);

}
