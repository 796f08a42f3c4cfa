/*
 * Wraps a single status string from a JSON reply and parcels that one value.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCMTokenResponse implements Parcelable {

    @SerializedName("Status")
    @Expose
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
    }

    /**
     * Declaring only this constructor removes the implicit no-argument one. Code outside this
     * package and its subclasses therefore gets instances through CREATOR.
     */
    protected FCMTokenResponse(Parcel in) {
        this.status = in.readString();
    }

    public static final Parcelable.Creator<FCMTokenResponse> CREATOR = new Parcelable.Creator<FCMTokenResponse>() {
        @Override
        public FCMTokenResponse createFromParcel(Parcel source) {
            return new FCMTokenResponse(source);
        }

        @Override
        public FCMTokenResponse[] newArray(int size) {
            return new FCMTokenResponse[size];
        }
    };
}
