/*
 * Carries the encResponse string with an error code and an error description, and moves across
 * Android Parcels through CREATOR. Only encResponse is written and read back. After a round trip,
 * codeError is "" again from its initializer and descriptionError is null, whatever they held
 * before.
 */
package com.torvelor.network.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class EncResponseProfileArgsSecure implements Parcelable {


    public EncResponseProfileArgsSecure() {
    }

    private String encResponse;
    /**
     * Field initializers run in every constructor, the Parcel one included, so codeError is ""
     * rather than null until setCodeError changes it.
     */
    private String codeError = "";
    private String descriptionError;

    public EncResponseProfileArgsSecure(String encResponse) {
        this.encResponse = encResponse;
    }

    public String getCodeError() {
        return codeError;
    }

    public void setCodeError(String codeError) {
        this.codeError = codeError;
    }

    public String getDescriptionError() {
        return descriptionError;
    }

    public void setDescriptionError(String descriptionError) {
        this.descriptionError = descriptionError;
    }

    public String getEncResponse() {
        return encResponse;
    }

    public void setEncResponse(String response) {
        this.encResponse = response;
    }

    /**
     * Reads exactly the one string that writeToParcel writes; any new parceled field needs a
     * matching read and write at the same position in both methods.
     */
    protected EncResponseProfileArgsSecure(Parcel in) {
        encResponse = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encResponse);
    }

    @SuppressWarnings("unused")
    public static final Creator<EncResponseProfileArgsSecure> CREATOR = new Creator<EncResponseProfileArgsSecure>() {
        @Override
        public EncResponseProfileArgsSecure createFromParcel(Parcel in) {
            return new EncResponseProfileArgsSecure(in);
        }

        @Override
        public EncResponseProfileArgsSecure[] newArray(int size) {
            return new EncResponseProfileArgsSecure[size];
        }
    };

}
