package com.torvelor.network.models.responses;

import android.os.Parcel;

/**
 * regresa lo mismo el ActionAddCardResponse y ActionRemoveCardResponse
 */

public class ActionAddCardResponse extends BaseActionCardResponse {

    public ActionAddCardResponse() {
    }

    protected ActionAddCardResponse(Parcel in) {
        super(in);
    }

    /**
     * Its own creator, so a parcel gives back this class and not the base class.
     */
    public static final Creator<ActionAddCardResponse> CREATOR = new Creator<ActionAddCardResponse>() {
        @Override
        public ActionAddCardResponse createFromParcel(Parcel in) {
            return new ActionAddCardResponse(in);
        }

        @Override
        public ActionAddCardResponse[] newArray(int size) {
            return new ActionAddCardResponse[size];
        }
    };
}
