/*
 * Wraps one cinema id in a Parcelable, written and read back as a single string.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class CinemaDetailsArgs implements Parcelable {

    /**
     * The field is package-private rather than private, so classes in the same package can read or
     * change it without the accessors.
     */
    String cinemaId;

    /**
     * There is no no-argument constructor, so outside parcelling an instance is only made with an
     * id supplied, and that id may still be null.
     */
    public CinemaDetailsArgs(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    protected CinemaDetailsArgs(Parcel in) {
        cinemaId = in.readString();
    }

    public static final Creator<CinemaDetailsArgs> CREATOR = new Creator<CinemaDetailsArgs>() {
        @Override
        public CinemaDetailsArgs createFromParcel(Parcel in) {
            return new CinemaDetailsArgs(in);
        }

        @Override
        public CinemaDetailsArgs[] newArray(int size) {
            return new CinemaDetailsArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cinemaId);
    }
}
