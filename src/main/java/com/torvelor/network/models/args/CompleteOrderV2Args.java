/*
 * Wraps a user session id in a Parcelable for passing between Android components; the id is set
 * after construction and travels as one string.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class CompleteOrderV2Args implements Parcelable {

    private String userSessionId;

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public CompleteOrderV2Args() {
    }

    /**
     * Reached through CREATOR when a parcel is unpacked. It reads the single string that
     * writeToParcel writes, so both methods must change together if a field is added.
     */
    protected CompleteOrderV2Args(Parcel in) {
        userSessionId = in.readString();
    }

    public static final Creator<CompleteOrderV2Args> CREATOR = new Creator<CompleteOrderV2Args>() {
        @Override
        public CompleteOrderV2Args createFromParcel(Parcel in) {
            return new CompleteOrderV2Args(in);
        }

        @Override
        public CompleteOrderV2Args[] newArray(int size) {
            return new CompleteOrderV2Args[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userSessionId);
    }
}
