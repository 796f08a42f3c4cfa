/*
 * Holds one session-id string and lets it pass between Android components as a Parcelable;
 * GETUserSessionId parses its endpoint's reply into this type.
 */
package com.torvelor.network.models.usersessionid;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSessionId implements Parcelable {

    String userSessionId;


    /**
     * Reads exactly one string, matching the single writeString in writeToParcel; any field added
     * later must be written and read in the same order.
     */
    protected UserSessionId(Parcel in) {
        userSessionId = in.readString();
    }

    public UserSessionId() {
    }

    public UserSessionId(String usersessionid) {
        this.userSessionId = usersessionid;
    }

    public static final Creator<UserSessionId> CREATOR = new Creator<UserSessionId>() {
        @Override
        public UserSessionId createFromParcel(Parcel in) {
            return new UserSessionId(in);
        }

        @Override
        public UserSessionId[] newArray(int size) {
            return new UserSessionId[size];
        }
    };

    public String getUsersessionid() {
        return userSessionId;
    }

    public void setUsersessionid(String usersessionid) {
        this.userSessionId = usersessionid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userSessionId);
    }
}
