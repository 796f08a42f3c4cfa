package com.torvelor.network.models.completeorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The order to complete, named by its user session id.
 */
public class CompleteOrderIn implements Serializable {

    @SerializedName("UserSessionId")
    private String userSessionId;

    public CompleteOrderIn(String userSessionId) {
        this.userSessionId = userSessionId;
    }
}
