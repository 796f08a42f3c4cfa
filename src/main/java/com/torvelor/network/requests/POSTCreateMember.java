/*
 * POSTs an EncInfoArgsSecure body to create a member, but parses a CreateMemberResponse rather
 * than the EncResponseArgsSecure that most EncInfoArgsSecure calls here return.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.responses.CreateMemberResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTCreateMember {

    @POST("api/createmember")
    Call<CreateMemberResponse> createMember(@Body EncInfoArgsSecure encInfoArgsSecure);

}
