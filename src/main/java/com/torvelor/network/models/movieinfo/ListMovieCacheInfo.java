/*
 * Holds a list of MovieObjectInfo entries and carries it across an Android Parcel. The list is
 * written with writeTypedList and read back through MovieObjectInfo.CREATOR, so any change to
 * MovieObjectInfo's field order affects this round trip too.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListMovieCacheInfo implements Parcelable {

    ArrayList<MovieObjectInfo> movies;

    /**
     * Leaves movies null until setMovies is called, and the setter stores the caller's list itself
     * rather than a copy.
     */
    public ListMovieCacheInfo() {}

    protected ListMovieCacheInfo(Parcel in) {
        movies = in.createTypedArrayList(MovieObjectInfo.CREATOR);
    }

    public ArrayList<MovieObjectInfo> getMovies() {
        return movies;
    }

    public void setMovies(ArrayList<MovieObjectInfo> movies) {
        this.movies = movies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.movies);
    }

    public static final Creator<ListMovieCacheInfo> CREATOR = new Creator<ListMovieCacheInfo>() {
        @Override
        public ListMovieCacheInfo createFromParcel(Parcel in) {
            return new ListMovieCacheInfo(in);
        }

        @Override
        public ListMovieCacheInfo[] newArray(int size) {
            return new ListMovieCacheInfo[size];
        }
    };
}
