/*
 * Holds three strings from a configuration exchange, an encoded response, an error code and an
 * error description, and carries them across an Android Parcel. The only constructor is protected
 * and reads from a parcel, so outside code gets instances through CREATOR and then changes them
 * with the setters. writeToParcel and that constructor must keep the same field order.
 */
package com.torvelor.network.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigEncResponseArgsSecure implements Parcelable {

    /**
     * Starts as an empty string, as codeError does, while descriptionError starts null. Reading
     * from a parcel replaces all three values, including with null when null was written.
     */
    private String encResponse = "";
    private String codeError = "";
    private String descriptionError;


    protected ConfigEncResponseArgsSecure(Parcel in) {
        encResponse = in.readString();
        codeError = in.readString();
        descriptionError = in.readString();
    }

    public static final Creator<ConfigEncResponseArgsSecure> CREATOR = new Creator<ConfigEncResponseArgsSecure>() {
        @Override
        public ConfigEncResponseArgsSecure createFromParcel(Parcel in) {
            return new ConfigEncResponseArgsSecure(in);
        }

        @Override
        public ConfigEncResponseArgsSecure[] newArray(int size) {
            return new ConfigEncResponseArgsSecure[size];
        }
    };

    public String getCodeError() {
        return codeError;
    }

    public String getDescriptionError() {
        return descriptionError;
    }

    public String getEncResponse() {
        return encResponse;
    }

    public void setCodeError(String codeError) {
        this.codeError = codeError;
    }

    public void setDescriptionError(String descriptionError) {
        this.descriptionError = descriptionError;
    }

    public void setEncResponse(String encResponse) {
        this.encResponse = encResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(encResponse);
        parcel.writeString(codeError);
        parcel.writeString(descriptionError);
    }
}
