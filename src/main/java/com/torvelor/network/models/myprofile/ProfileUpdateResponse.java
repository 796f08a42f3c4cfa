/*
 * Carries the server's reply to a profile update, a numeric result and error text from JSON plus
 * message and description strings, and lets it pass between components as a Parcelable. The Parcel
 * constructor reads the four fields in the same order that writeToParcel writes them.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateResponse implements Parcelable {

    public ProfileUpdateResponse(){
    }

    @SerializedName("ErrorDescription")
    private String errorDescription;

    /**
     * A missing key leaves 0.
     */
    @SerializedName("Result")
    private int result;

    /**
     * These two have no SerializedName, so Gson matches them by their field names, message and
     * description.
     */
    private String message;
    private String description;

    /**
     * Reads errorDescription, result, message and description in that order, which must stay
     * identical to writeToParcel.
     */
    protected ProfileUpdateResponse(Parcel in) {
        errorDescription = in.readString();
        result = in.readInt();
        message = in.readString();
        description = in.readString();
    }

    public static final Creator<ProfileUpdateResponse> CREATOR = new Creator<ProfileUpdateResponse>() {
        @Override
        public ProfileUpdateResponse createFromParcel(Parcel in) {
            return new ProfileUpdateResponse(in);
        }

        @Override
        public ProfileUpdateResponse[] newArray(int size) {
            return new ProfileUpdateResponse[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorDescription);
        dest.writeInt(result);
        dest.writeString(message);
        dest.writeString(description);
    }
}
