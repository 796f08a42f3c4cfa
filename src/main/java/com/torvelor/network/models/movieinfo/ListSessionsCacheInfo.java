/*
 * Carries a list of SessionDetailInfo entries through an Android Parcel, writing it with
 * writeTypedList and rebuilding it through SessionDetailInfo.CREATOR. The sessions field is
 * package-private, and MovieObjectInfo.getSessions reads it directly.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListSessionsCacheInfo implements Parcelable {

    ArrayList<SessionDetailInfo> sessions;

    /**
     * This is the only constructor and it reads from a Parcel, so code outside this package and
     * its subclasses obtains instances through CREATOR.
     */
    protected ListSessionsCacheInfo(Parcel in) {
        sessions = in.createTypedArrayList(SessionDetailInfo.CREATOR);
    }

    public ArrayList<SessionDetailInfo> getSessions() {
        return sessions;
    }

    public void setSessions(ArrayList<SessionDetailInfo> sessions) {
        this.sessions = sessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sessions);
    }

    public static final Creator<ListSessionsCacheInfo> CREATOR = new Creator<ListSessionsCacheInfo>() {
        @Override
        public ListSessionsCacheInfo createFromParcel(Parcel in) {
            return new ListSessionsCacheInfo(in);
        }

        @Override
        public ListSessionsCacheInfo[] newArray(int size) {
            return new ListSessionsCacheInfo[size];
        }
    };
}
