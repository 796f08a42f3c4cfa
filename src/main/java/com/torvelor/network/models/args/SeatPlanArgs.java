/*
 * Pairs a session id with a cinema id and makes the pair Parcelable, so it can be handed between
 * Android components. Either constructor or the setters fill it. writeToParcel writes sessionId
 * and then cinemaId, which is the order the Parcel constructor reads them.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class SeatPlanArgs implements Parcelable {

    String sessionId;

    String cinemaId;

    /**
     * Leaves both ids null until the setters run. Null ids are parcelled and restored as null.
     */
    public SeatPlanArgs(){

    }

    public SeatPlanArgs(String sessionId, String cinemaId){
        this.sessionId = sessionId;
        this.cinemaId = cinemaId;
    }

    protected SeatPlanArgs(Parcel in) {
        sessionId = in.readString();
        cinemaId = in.readString();
    }

    public static final Creator<SeatPlanArgs> CREATOR = new Creator<SeatPlanArgs>() {
        @Override
        public SeatPlanArgs createFromParcel(Parcel in) {
            return new SeatPlanArgs(in);
        }

        @Override
        public SeatPlanArgs[] newArray(int size) {
            return new SeatPlanArgs[size];
        }
    };

    public String getCinemaId() {
        return cinemaId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(cinemaId);
    }
}
