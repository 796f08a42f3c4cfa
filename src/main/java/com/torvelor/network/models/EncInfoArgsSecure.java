/*
 * Wraps one string, encInfo, so it can be sent as a request body or passed between components as a
 * Parcelable. The empty constructor leaves encInfo null until setEncInfo is called.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EncInfoArgsSecure implements Parcelable {

    private String encInfo;

    /**
     * A no-argument constructor lets a serializer build the object before setting the field.
     */
    public EncInfoArgsSecure() {
    }

    public EncInfoArgsSecure(String encInfo) {
        this.encInfo = encInfo;
    }

    /**
     * Rebuilds from the single string writeToParcel wrote.
     */
    protected EncInfoArgsSecure(Parcel in) {
        encInfo = in.readString();
    }

    public static final Creator<EncInfoArgsSecure> CREATOR = new Creator<EncInfoArgsSecure>() {
        @Override
        public EncInfoArgsSecure createFromParcel(Parcel in) {
            return new EncInfoArgsSecure(in);
        }

        @Override
        public EncInfoArgsSecure[] newArray(int size) {
            return new EncInfoArgsSecure[size];
        }
    };

    public String getEncInfo() {
        return encInfo;
    }

    public void setEncInfo(String encInfo) {
        this.encInfo = encInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encInfo);
    }
}
