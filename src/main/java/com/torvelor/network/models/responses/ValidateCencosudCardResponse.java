/*
 * Wraps one boolean, taken from a JSON key named Bines, into isValid and parcels it as a single
 * byte.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateCencosudCardResponse implements Parcelable {
    @SerializedName("Bines")
    @Expose
    private boolean isValid;

    public ValidateCencosudCardResponse() {
    }

    public ValidateCencosudCardResponse(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     * Reads the single byte written by writeToParcel: 1 gives true, 0 gives false, and any nonzero
     * byte reads as true.
     */
    protected ValidateCencosudCardResponse(Parcel in) {
        isValid = in.readByte() != 0;
    }

    public static final Creator<ValidateCencosudCardResponse> CREATOR = new Creator<ValidateCencosudCardResponse>() {
        @Override
        public ValidateCencosudCardResponse createFromParcel(Parcel in) {
            return new ValidateCencosudCardResponse(in);
        }

        @Override
        public ValidateCencosudCardResponse[] newArray(int size) {
            return new ValidateCencosudCardResponse[size];
        }
    };

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isValid ? 1 : 0));
    }
}
