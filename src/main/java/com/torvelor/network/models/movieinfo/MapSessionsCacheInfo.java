/*
 * Holds SessionDetailInfo entries keyed by string, which Gson fills from the JSON member named
 * "Session". @Expose only matters when the Gson instance is built to exclude fields that lack it;
 * otherwise the field is still mapped through its SerializedName.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapSessionsCacheInfo implements Parcelable {

    @Expose
    @SerializedName("Session")
    Map<String, SessionDetailInfo> sessions;

    protected MapSessionsCacheInfo(Parcel in) {
    }

    public Map<String, SessionDetailInfo> getSessions() {
        return sessions;
    }

    /**
     * Stores the caller's map reference as is, so later changes to that map also show through
     * getSessions.
     */
    public void setSessions(Map<String, SessionDetailInfo> sessions) {
        this.sessions = sessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<MapSessionsCacheInfo> CREATOR = new Creator<MapSessionsCacheInfo>() {
        @Override
        public MapSessionsCacheInfo createFromParcel(Parcel in) {
            return new MapSessionsCacheInfo(in);
        }

        @Override
        public MapSessionsCacheInfo[] newArray(int size) {
            return new MapSessionsCacheInfo[size];
        }
    };
}
