/*
 * Holds a user session id and two return URLs, a first one and a final one, and makes them
 * Parcelable. The only public constructor takes no arguments, so all three values come from the
 * setters. writeToParcel writes UserSessionId, firstReturnURL and finalReturnURL in that order,
 * and the Parcel constructor reads them back the same way.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class TransbankInitArgs implements Parcelable {

    private String UserSessionId;
    private String firstReturnURL;
    private String finalReturnURL;

    public TransbankInitArgs(){

    }

    /**
     * Unset URLs are written as null and restored as null, and neither URL's format is checked.
     */
    protected TransbankInitArgs(Parcel in) {
        UserSessionId = in.readString();
        firstReturnURL = in.readString();
        finalReturnURL = in.readString();
    }

    public static final Creator<TransbankInitArgs> CREATOR = new Creator<TransbankInitArgs>() {
        @Override
        public TransbankInitArgs createFromParcel(Parcel in) {
            return new TransbankInitArgs(in);
        }

        @Override
        public TransbankInitArgs[] newArray(int size) {
            return new TransbankInitArgs[size];
        }
    };

    public String getFinalReturnURL() {
        return finalReturnURL;
    }

    public String getFirstReturnURL() {
        return firstReturnURL;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setFinalReturnURL(String finalReturnURL) {
        this.finalReturnURL = finalReturnURL;
    }

    public void setFirstReturnURL(String firstReturnURL) {
        this.firstReturnURL = firstReturnURL;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserSessionId);
        dest.writeString(firstReturnURL);
        dest.writeString(finalReturnURL);
    }
}
