/*
 * Sends a ContactUs body as a POST relative to the base URL and parses the result as a
 * BaseResponseObject.
 */
package com.torvelor.network.requests;

import com.torvelor.network.models.BaseResponseObject;
import com.torvelor.network.models.ContactUs;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface POSTContactUs {

    @POST("api/contactus")
    Call<BaseResponseObject> sendEmail(@Body ContactUs contactUs);

}
