/*
 * POSTs ValidationUpdateArgs to member/update, the path POSTProfileUpdate also uses with an
 * EncInfoArgsSecure body; both parse a ProfileUpdateResponse.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.args.ValidationUpdateArgs;
import com.torvelor.network.models.myprofile.ProfileUpdateResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTValidationUpdate {

    @POST("api/member/update")
    Call<ProfileUpdateResponse> updateProfile(@Body ValidationUpdateArgs args);

}
