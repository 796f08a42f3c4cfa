/*
 * Pairs a cinema id with the dates on which a movie plays there, each date carrying its own
 * session list. The whole tree is parceled by delegating to DateSession.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CinemaSession implements Parcelable {

    String cinemaId;
    /**
     * Order is kept as given; no sorting or de-duplication of dates happens here.
     */
    ArrayList<DateSession> dates;

    public CinemaSession(){}

    /**
     * Reads the id and then the typed date list, the same order writeToParcel uses; a null list
     * comes back null.
     */
    protected CinemaSession(Parcel in) {
        cinemaId = in.readString();
        dates = in.createTypedArrayList(DateSession.CREATOR);
    }

    public CinemaSession(String cinemaId, ArrayList<DateSession> dates){
        this.cinemaId = cinemaId;
        this.dates = dates;
    }

    public static final Creator<CinemaSession> CREATOR = new Creator<CinemaSession>() {
        @Override
        public CinemaSession createFromParcel(Parcel in) {
            return new CinemaSession(in);
        }

        @Override
        public CinemaSession[] newArray(int size) {
            return new CinemaSession[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cinemaId);
        dest.writeTypedList(dates);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public ArrayList<DateSession> getDates() {
        return dates;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setDates(ArrayList<DateSession> dates) {
        this.dates = dates;
    }
}
