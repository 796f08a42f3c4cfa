/*
 * Carries a session id, a cinema id and a user session id as one Parcelable object, built through
 * the three-argument constructor or the setters. The three strings are written and read back in
 * the same order: sessionId, cinemaId, userSessionId. The Parcel constructor and writeToParcel
 * must therefore change together.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketsArgs implements Parcelable {

    private String sessionId;
    private String cinemaId;
    private String userSessionId;

    public TicketsArgs(){

    }

    /**
     * All three parameters are strings in a fixed order, so swapping sessionId and cinemaId at a
     * call site still compiles and only shows up as wrong data.
     */
    public TicketsArgs(String sessionId, String cinemaId, String userSessionId){
        this.sessionId = sessionId;
        this.cinemaId = cinemaId;
        this.userSessionId = userSessionId;
    }

    protected TicketsArgs(Parcel in) {
        sessionId = in.readString();
        cinemaId = in.readString();
        userSessionId = in.readString();
    }

    public static final Creator<TicketsArgs> CREATOR = new Creator<TicketsArgs>() {
        @Override
        public TicketsArgs createFromParcel(Parcel in) {
            return new TicketsArgs(in);
        }

        @Override
        public TicketsArgs[] newArray(int size) {
            return new TicketsArgs[size];
        }
    };

    public String getCinemaId() {
        return cinemaId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(cinemaId);
        dest.writeString(userSessionId);
    }
}
