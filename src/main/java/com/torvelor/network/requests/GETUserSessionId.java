/*
 * Fetches a UserSessionId, whose single string field is filled from the response, with a
 * parameterless GET.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.usersessionid.UserSessionId;

import retrofit2.Call;

import retrofit2.http.GET;

public interface GETUserSessionId {

    @GET("api/usersessionid")
    Call<UserSessionId> getUserSessionId();

}
