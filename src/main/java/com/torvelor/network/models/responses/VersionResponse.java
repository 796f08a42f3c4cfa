/*
 * Holds the version-check answer and passes it through Android's Parcel.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of the mobile-version check: result 0 when the installed version may go on, otherwise
 * message tells the user to update.
 */
public class VersionResponse implements Parcelable {

    private int result;
    private String message;

    /**
     * Leaves result at 0, the value the class comment treats as allowed to go on, and message
     * null.
     */
    public VersionResponse() {
    }

    /**
     * Reads the int before the string, mirroring writeToParcel; reversing only one side misreads
     * both fields.
     */
    protected VersionResponse(Parcel in) {
        result = in.readInt();
        message = in.readString();
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(message);
    }

    public static final Creator<VersionResponse> CREATOR = new Creator<VersionResponse>() {
        @Override
        public VersionResponse createFromParcel(Parcel in) {
            return new VersionResponse(in);
        }

        @Override
        public VersionResponse[] newArray(int size) {
            return new VersionResponse[size];
        }
    };
}
