/*
 * Bundles the cinemas, the movies and the string-keyed session details of one result so they can
 * pass through an Android Parcel together. writeToParcel emits three sections in a fixed order,
 * and the Parcel constructor must consume them in that same order. A new field has to be appended
 * at the same position in both methods.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

public class ListMovieDetailInfo implements Parcelable {

    ListCinema cinemas;
    ArrayList<MovieObjectInfo> movies;
    Map<String, SessionDetailInfo> sessions;

    public ListMovieDetailInfo() {}

    public ListMovieDetailInfo(ListCinema cinemas, ArrayList<MovieObjectInfo> movies,
                               Map<String, SessionDetailInfo> sessions) {
        this.cinemas = cinemas;
        this.movies = movies;
        this.sessions = sessions;
    }

    /**
     * Reads in the order writeToParcel writes, cinemas first, then movies, then sessions. ListCinema's class
     * loader lets readParcelable resolve the class name that writeParcelable stored ahead of the
     * object.
     */
    protected ListMovieDetailInfo(Parcel in) {
        cinemas = in.readParcelable(ListCinema.class.getClassLoader());
        movies = in.createTypedArrayList(MovieObjectInfo.CREATOR);
        // readHashMap always builds a HashMap, so a map of another kind set before parceling comes
        // back as a HashMap and does not keep its iteration order. The SessionDetailInfo class
        // loader lets it resolve the Parcelable values that writeMap tagged with their class.
        sessions = in.readHashMap(SessionDetailInfo.class.getClassLoader());
    }

    public ListCinema getCinemas() {
        return cinemas;
    }

    public ArrayList<MovieObjectInfo> getMovies() {
        return movies;
    }

    public Map<String, SessionDetailInfo> getSessions() {
        return sessions;
    }

    public void setCinemas(ListCinema cinemas) {
        this.cinemas = cinemas;
    }

    public void setMovies(ArrayList<MovieObjectInfo> movies) {
        this.movies = movies;
    }

    public void setSessions(Map<String, SessionDetailInfo> sessions) {
        this.sessions = sessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are forwarded so that ListCinema's own writeToParcel receives them; the typed list
        // and map writes below take none.
        dest.writeParcelable(this.cinemas, flags);
        dest.writeTypedList(this.movies);
        dest.writeMap(this.sessions);
    }

    public static final Creator<ListMovieDetailInfo> CREATOR = new Creator<ListMovieDetailInfo>() {
        @Override
        public ListMovieDetailInfo createFromParcel(Parcel in) {
            return new ListMovieDetailInfo(in);
        }

        @Override
        public ListMovieDetailInfo[] newArray(int size) {
            return new ListMovieDetailInfo[size];
        }
    };
}
