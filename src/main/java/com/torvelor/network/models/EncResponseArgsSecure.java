/*
 * Wraps one string, encResponse, so a reply holding that value can be read from the network and
 * passed between Android components as a Parcelable. The empty constructor leaves the field null
 * until it is set.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EncResponseArgsSecure implements Parcelable {

    private String encResponse;

    /**
     * A no-argument constructor lets a deserializer create the object and fill encResponse
     * afterwards.
     */
    public EncResponseArgsSecure() {
    }

    public EncResponseArgsSecure(String encResponse) {
        this.encResponse = encResponse;
    }

    /**
     * Reads the one string writeToParcel writes, so the two stay matched.
     */
    protected EncResponseArgsSecure(Parcel in) {
        encResponse = in.readString();
    }

    public static final Creator<EncResponseArgsSecure> CREATOR = new Creator<EncResponseArgsSecure>() {
        @Override
        public EncResponseArgsSecure createFromParcel(Parcel in) {
            return new EncResponseArgsSecure(in);
        }

        @Override
        public EncResponseArgsSecure[] newArray(int size) {
            return new EncResponseArgsSecure[size];
        }
    };

    public String getEncResponse() {
        return encResponse;
    }

    public void setEncResponse(String encResponse) {
        this.encResponse = encResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encResponse);
    }
}
