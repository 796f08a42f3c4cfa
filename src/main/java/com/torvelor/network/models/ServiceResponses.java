/*
 * Holds one service response as three strings (code, service name and message) that are parceled
 * in that order. Besides the Parcel constructor used by CREATOR, readFromParcel refills an
 * existing instance from a parcel, overwriting all three fields.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceResponses implements Parcelable {

    public static final Creator<ServiceResponses> CREATOR = new Creator<ServiceResponses>() {
        @Override
        public ServiceResponses createFromParcel(Parcel in) {
            return new ServiceResponses(in);
        }

        @Override
        public ServiceResponses[] newArray(int size) {
            return new ServiceResponses[size];
        }
    };
    private String code;
    private String service;
    private String message;

    public ServiceResponses() {
    }

    protected ServiceResponses(Parcel in) {
        code = in.readString();
        service = in.readString();
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getService() {
        return service;
    }

    /**
     * Must read in the order writeToParcel writes: code, service, message. Reading starts at the
     * parcel's current position, so the caller must place that position at the start of this
     * object's data.
     */
    public void readFromParcel(Parcel parcel) {
        code = parcel.readString();
        service = parcel.readString();
        message = parcel.readString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setService(String service) {
        this.service = service;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(service);
        dest.writeString(message);
    }

}
