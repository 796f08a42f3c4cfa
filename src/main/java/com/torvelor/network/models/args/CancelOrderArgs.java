/*
 * Wraps a single user session id in a Parcelable so it can be passed between Android components:
 * writeToParcel writes one string and the Parcel constructor reads it back.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelOrderArgs implements Parcelable {
    private String UserSessionId;

    public CancelOrderArgs() {
    }

    public CancelOrderArgs(String userSessionId) {
        UserSessionId = userSessionId;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    /**
     * Called through CREATOR. The one readString matches the one writeString, and a null id that
     * was written out comes back as null.
     */
    protected CancelOrderArgs(Parcel in) {
        UserSessionId = in.readString();
    }

    public static final Creator<CancelOrderArgs> CREATOR = new Creator<CancelOrderArgs>() {
        @Override
        public CancelOrderArgs createFromParcel(Parcel in) {
            return new CancelOrderArgs(in);
        }

        @Override
        public CancelOrderArgs[] newArray(int size) {
            return new CancelOrderArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserSessionId);
    }
}
