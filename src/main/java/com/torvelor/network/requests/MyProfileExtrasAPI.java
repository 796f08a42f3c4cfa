/*
 * POSTs a RequestExtraData body and parses MemberAllData, plain types unlike the EncInfoArgsSecure
 * pair MyProfileAPI uses for the member's base profile.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.myprofile.MemberAllData;
import com.torvelor.network.models.myprofile.RequestExtraData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyProfileExtrasAPI {

    @POST("api/memberalldata")
    Call<MemberAllData> getProfileDataExtras(@Body RequestExtraData args);

}
