/*
 * Pairs a points count with a balance type, given as a numeric id and a name, and lets the pair
 * travel in a Parcel. The Parcel constructor reads the three values in the same order
 * writeToParcel writes them.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class LoyaltyPointsCost implements Parcelable {
    private int BalanceTypeId;
    private int Points;
    private String BalanceTypeName;

    /**
     * Leaves both ints at 0 and the name null until setters run.
     */
    public LoyaltyPointsCost() {
    }

    /**
     * Reads BalanceTypeId, then Points, then BalanceTypeName. This order must match writeToParcel
     * exactly, or the two ints would swap.
     */
    protected LoyaltyPointsCost(Parcel in) {
        BalanceTypeId = in.readInt();
        Points = in.readInt();
        BalanceTypeName = in.readString();
    }

    public static final Creator<LoyaltyPointsCost> CREATOR = new Creator<LoyaltyPointsCost>() {
        @Override
        public LoyaltyPointsCost createFromParcel(Parcel in) {
            return new LoyaltyPointsCost(in);
        }

        @Override
        public LoyaltyPointsCost[] newArray(int size) {
            return new LoyaltyPointsCost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(BalanceTypeId);
        parcel.writeInt(Points);
        parcel.writeString(BalanceTypeName);
    }

    public int getBalanceTypeId() {
        return BalanceTypeId;
    }

    public void setBalanceTypeId(int balanceTypeId) {
        BalanceTypeId = balanceTypeId;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public String getBalanceTypeName() {
        return BalanceTypeName;
    }

    public void setBalanceTypeName(String balanceTypeName) {
        BalanceTypeName = balanceTypeName;
    }
}
