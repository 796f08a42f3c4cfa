/*
 * Wraps a single session id as request data and lets it pass between components as a Parcelable.
 * The parcel's only content is that one string.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestExtraData implements Parcelable {
    public RequestExtraData() {
    }

    /**
     * Reads the one string written by writeToParcel; a null session id comes back as null.
     */
    protected RequestExtraData(Parcel in) {
        UserSessionId = in.readString();
    }

    public static final Creator<RequestExtraData> CREATOR = new Creator<RequestExtraData>() {
        @Override
        public RequestExtraData createFromParcel(Parcel in) {
            return new RequestExtraData(in);
        }

        @Override
        public RequestExtraData[] newArray(int size) {
            return new RequestExtraData[size];
        }
    };

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    private String UserSessionId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserSessionId);
    }
}
