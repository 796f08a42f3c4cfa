/*
 * Carries the outcome of a create-member request: a numeric result, an error description, the new
 * member id and an activation code. When Gson parses the reply, it maps the JSON keys named in
 * @SerializedName onto these fields, so renaming a Java field does not change the mapping. The
 * Parcelable side writes and reads the same four values in one fixed order.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreateMemberResponse implements Parcelable {

    @SerializedName("Result")
    private int result;
    @SerializedName("ErrorDescription")
    private String errorDescription;
    @SerializedName("MemberId")
    private String memberId;
    @SerializedName("ActivationCode")
    private String activationCode;

    /**
     * Builds an empty instance, with result at 0 and all strings null, to be filled by Gson or the
     * setters.
     */
    public CreateMemberResponse() {
    }

    public int getResult() {
        return result;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order result, errorDescription, memberId, activationCode is mirrored by the Parcel
        // constructor below and must stay identical on both sides.
        dest.writeInt(this.result);
        dest.writeString(this.errorDescription);
        dest.writeString(this.memberId);
        dest.writeString(this.activationCode);
    }

    protected CreateMemberResponse(Parcel in) {
        this.result = in.readInt();
        this.errorDescription = in.readString();
        this.memberId = in.readString();
        this.activationCode = in.readString();
    }

    public static final Parcelable.Creator<CreateMemberResponse> CREATOR = new Parcelable.Creator<CreateMemberResponse>() {
        @Override
        public CreateMemberResponse createFromParcel(Parcel source) {
            return new CreateMemberResponse(source);
        }

        @Override
        public CreateMemberResponse[] newArray(int size) {
            return new CreateMemberResponse[size];
        }
    };
}
