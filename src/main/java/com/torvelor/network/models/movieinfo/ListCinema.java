/*
 * Holds the list of cinemas read from the JSON key cines and looks up a cinema's display name or
 * loyalty code by its id.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ListCinema implements Parcelable {

    @SerializedName("cines")
    ArrayList<MoviesCinemaObject> cinemas;

    public ListCinema(){}

    protected ListCinema(Parcel in) {
        cinemas = in.createTypedArrayList(MoviesCinemaObject.CREATOR);
    }

    public ListCinema(ArrayList<MoviesCinemaObject> cinemas){
        this.cinemas =cinemas;
    }

    public static final Creator<ListCinema> CREATOR = new Creator<ListCinema>() {
        @Override
        public ListCinema createFromParcel(Parcel in) {
            return new ListCinema(in);
        }

        @Override
        public ListCinema[] newArray(int size) {
            return new ListCinema[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cinemas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<MoviesCinemaObject> getCinemas() {
        return cinemas;
    }

    public void setCinemas(ArrayList<MoviesCinemaObject> cinemas) {
        this.cinemas = cinemas;
    }

    /**
     * Scans linearly and returns the first cinema whose id matches, ignoring case, so with
     * duplicate ids the earlier entry wins; an unknown id yields N/A. cinemas must be set and each
     * entry's id must be non-null.
     */
    public String getCinemaNameFromCinemaId(String cinemaId) {
        for (MoviesCinemaObject cinema : cinemas) {
            if (cinema.getID().equalsIgnoreCase(cinemaId)) {
                return cinema.getCapitalizedName();
            }
        }
        return "N/A";
    }

    /**
     * Uses the same case-insensitive first-match search as the name lookup and returns the loyalty
     * code, or N/A when no id matches.
     */
    public String getLoyaltyCodeFromCinemaId(String cinemaId) {
        for (MoviesCinemaObject cinema : cinemas) {
            if (cinema.getID().equalsIgnoreCase(cinemaId)) {
                return cinema.getLoyaltyCode();
            }
        }
        return "N/A";
    }
}
