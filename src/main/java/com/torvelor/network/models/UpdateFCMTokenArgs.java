/*
 * Carries a member id, token, device type and IMEI for a request body, with Gson annotations
 * fixing the JSON keys. It can also be passed between Android components as a Parcelable. All four
 * values are strings, set in the constructor or by setters.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateFCMTokenArgs implements Parcelable {

    @Expose
    @SerializedName("memberId")
    private String memberId;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("typeDevice")
    private String typeDevice;

    /**
     * Serialized under the key codImei, so renaming the field leaves the JSON unchanged.
     */
    @Expose
    @SerializedName("codImei")
    private String imei;

    /**
     * Takes the IMEI first, unlike the field order; all four parameters are strings, so swapped
     * arguments still compile.
     */
    public UpdateFCMTokenArgs(String imei, String memberId, String token, String typeDevice) {
        this.imei = imei;
        this.memberId = memberId;
        this.token = token;
        this.typeDevice = typeDevice;
    }

    public String getImei() {
        return imei;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public String getTypeDevice() {
        return typeDevice;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTypeDevice(String typeDevice) {
        this.typeDevice = typeDevice;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imei);
        dest.writeString(this.memberId);
        dest.writeString(this.token);
        dest.writeString(this.typeDevice);
    }

    /**
     * Reads imei, memberId, token and typeDevice in the same order writeToParcel writes them,
     * which is not the declaration order.
     */
    protected UpdateFCMTokenArgs(Parcel in) {
        this.imei = in.readString();
        this.memberId = in.readString();
        this.token = in.readString();
        this.typeDevice = in.readString();
    }

    public static final Parcelable.Creator<UpdateFCMTokenArgs> CREATOR = new Parcelable.Creator<UpdateFCMTokenArgs>() {
        @Override
        public UpdateFCMTokenArgs createFromParcel(Parcel source) {
            return new UpdateFCMTokenArgs(source);
        }

        @Override
        public UpdateFCMTokenArgs[] newArray(int size) {
            return new UpdateFCMTokenArgs[size];
        }
    };
}
