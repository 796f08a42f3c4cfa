package com.torvelor.network.models.responses;

import android.os.Parcel;

/**
 * regresa lo mismo el ActionAddCardResponse y ActionRemoveCardResponse
 */

public class ActionRemoveCardResponse extends BaseActionCardResponse {

    public ActionRemoveCardResponse() {
    }

    protected ActionRemoveCardResponse(Parcel in) {
        super(in);
    }

    /**
     * Its own creator, so a parcel gives back this class and not the base class.
     */
    public static final Creator<ActionRemoveCardResponse> CREATOR = new Creator<ActionRemoveCardResponse>() {
        @Override
        public ActionRemoveCardResponse createFromParcel(Parcel in) {
            return new ActionRemoveCardResponse(in);
        }

        @Override
        public ActionRemoveCardResponse[] newArray(int size) {
            return new ActionRemoveCardResponse[size];
        }
    };
}
