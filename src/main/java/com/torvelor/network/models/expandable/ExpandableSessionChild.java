/*
 * Wraps a list of session details as one child row of an expandable cinema group and makes it
 * Parcelable, writing and reading the whole list through SessionDetailInfo's own parcel methods.
 */
package com.torvelor.network.models.expandable;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import java.util.ArrayList;

public class ExpandableSessionChild implements Parcelable {
    private ArrayList<SessionDetailInfo> mSessions;

    /**
     * Leaves mSessions null; a null list survives a parcel round trip as null, not as an empty
     * list.
     */
    public ExpandableSessionChild(){
    }

    /**
     * Must read exactly what writeToParcel writes, a single typed list, so both sides have to
     * change together.
     */
    protected ExpandableSessionChild(Parcel in) {
        mSessions = in.createTypedArrayList(SessionDetailInfo.CREATOR);
    }

    public ExpandableSessionChild(ArrayList<SessionDetailInfo> mSessions) {
        this.mSessions = mSessions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mSessions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpandableSessionChild> CREATOR = new Creator<ExpandableSessionChild>() {
        @Override
        public ExpandableSessionChild createFromParcel(Parcel in) {
            return new ExpandableSessionChild(in);
        }

        @Override
        public ExpandableSessionChild[] newArray(int size) {
            return new ExpandableSessionChild[size];
        }
    };

    public ArrayList<SessionDetailInfo> getSessions() {
        return mSessions;
    }

    public void setSessions(ArrayList<SessionDetailInfo> mSessions) {
        this.mSessions = mSessions;
    }
}
