/*
 * Wraps the cast list of a film so it can be parceled as one object, with each CastInfo written
 * and read through its own parcel methods.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListCastInfo implements Parcelable {

    ArrayList<CastInfo> cast;

    public ListCastInfo(){}

    /**
     * Restores the list with CastInfo.CREATOR; a null list written by writeToParcel comes back as
     * null rather than empty.
     */
    protected ListCastInfo(Parcel in) {
        cast = in.createTypedArrayList(CastInfo.CREATOR);
    }

    public ListCastInfo(ArrayList<CastInfo> cast){
        this.cast=cast;
    }

    public static final Creator<ListCastInfo> CREATOR = new Creator<ListCastInfo>() {
        @Override
        public ListCastInfo createFromParcel(Parcel in) {
            return new ListCastInfo(in);
        }

        @Override
        public ListCastInfo[] newArray(int size) {
            return new ListCastInfo[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cast);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<CastInfo> getCast() {
        return cast;
    }

    public void setCast(ArrayList<CastInfo> cast) {
        this.cast=cast;
    }

}
