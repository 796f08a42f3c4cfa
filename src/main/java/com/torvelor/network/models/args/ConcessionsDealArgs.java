/*
 * Holds a user session id, a cinema id and a list of deal id strings for passing between Android
 * components as a Parcelable. The list is written with writeStringList and rebuilt with
 * createStringArrayList. After unparcelling it is therefore a fresh ArrayList, not the one given
 * to setDealIds.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConcessionsDealArgs implements Parcelable {
    private String usersessionId;
    private String cinemaId;
    /**
     * setDealIds keeps the caller's reference, so edits to that list before parcelling are
     * reflected in what gets written.
     */
    private ArrayList<String> dealIds;

    public ConcessionsDealArgs() {
    }

    public String getUsersessionId() {
        return usersessionId;
    }

    public void setUsersessionId(String usersessionId) {
        this.usersessionId = usersessionId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public ArrayList<String> getDealIds() {
        return dealIds;
    }

    public void setDealIds(ArrayList<String> dealIds) {
        this.dealIds = dealIds;
    }

    protected ConcessionsDealArgs(Parcel in) {
        usersessionId = in.readString();
        cinemaId = in.readString();
        dealIds = in.createStringArrayList();
    }

    public static final Creator<ConcessionsDealArgs> CREATOR = new Creator<ConcessionsDealArgs>() {
        @Override
        public ConcessionsDealArgs createFromParcel(Parcel in) {
            return new ConcessionsDealArgs(in);
        }

        @Override
        public ConcessionsDealArgs[] newArray(int size) {
            return new ConcessionsDealArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usersessionId);
        dest.writeString(cinemaId);
        dest.writeStringList(dealIds);
    }
}
