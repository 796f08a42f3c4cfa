/*
 * Wraps a single movie id so it can travel between Android components as a Parcelable. The public
 * constructor sets the id once, there is no setter, and the id is the only value written to and
 * read from the parcel.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieDetailsArgs implements Parcelable {

    String movieId;

    protected MovieDetailsArgs(Parcel in) {
        movieId = in.readString();
    }

    public static final Creator<MovieDetailsArgs> CREATOR = new Creator<MovieDetailsArgs>() {
        @Override
        public MovieDetailsArgs createFromParcel(Parcel in) {
            return new MovieDetailsArgs(in);
        }

        @Override
        public MovieDetailsArgs[] newArray(int size) {
            return new MovieDetailsArgs[size];
        }
    };

    public MovieDetailsArgs(String movieId){
        this.movieId = movieId;
    }

    public String getMovieId() {
        return movieId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieId);
    }
}
