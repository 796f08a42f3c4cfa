/*
 * Holds one balance entry: an id, display and remaining point counts, a rate, several name strings
 * and a list of name translations. It moves across Android Parcels, and CompleteOrderResponseInfo
 * keeps a list of these and rebuilds them through CREATOR, so the write order and the read order
 * must match. Several getter and setter names differ from the fields they touch, as noted below.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BalanceList implements Parcelable {

    private String BalanceTypeID;
    private int LifetimePointsBalanceDisplay;
    private String Message;
    private String Name;
    private String NameAlt;
    private ArrayList<String> NameTranslations;
    private int PointsRemaining;
    private int RedemtionRate;

    /**
     * Leaves the strings and the translation list null and the three int fields at 0.
     */
    public BalanceList() {
    }

    public BalanceList(String balanceTypeID, int lifetimePointsBalanceDisplay, String message, String name, String nameAlt, ArrayList<String> nameTranslations, int poinsRemaining, int redentionRate) {
        BalanceTypeID = balanceTypeID;
        LifetimePointsBalanceDisplay = lifetimePointsBalanceDisplay;
        Message = message;
        Name = name;
        NameAlt = nameAlt;
        NameTranslations = nameTranslations;
        PointsRemaining = poinsRemaining;
        RedemtionRate = redentionRate;
    }

    /**
     * Reads in writeToParcel order: a string, an int, three strings, a string list, then two ints.
     */
    protected BalanceList(Parcel in) {
        BalanceTypeID = in.readString();
        LifetimePointsBalanceDisplay = in.readInt();
        Message = in.readString();
        Name = in.readString();
        NameAlt = in.readString();
        // createStringArrayList gives back null when a null list was written and a fresh list
        // otherwise, so a null list survives the round trip.
        NameTranslations = in.createStringArrayList();
        PointsRemaining = in.readInt();
        RedemtionRate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BalanceTypeID);
        dest.writeInt(LifetimePointsBalanceDisplay);
        dest.writeString(Message);
        dest.writeString(Name);
        dest.writeString(NameAlt);
        // writeStringList marks a null list by its stored length, which is how the reader tells
        // null apart from an empty list.
        dest.writeStringList(NameTranslations);
        dest.writeInt(PointsRemaining);
        dest.writeInt(RedemtionRate);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<BalanceList> CREATOR = new Parcelable.Creator<BalanceList>() {
        @Override
        public BalanceList createFromParcel(Parcel in) {
            return new BalanceList(in);
        }

        @Override
        public BalanceList[] newArray(int size) {
            return new BalanceList[size];
        }
    };

    public String getBalanceTypeID() {
        return BalanceTypeID;
    }

    public void setBalanceTypeID(String balanceTypeID) {
        BalanceTypeID = balanceTypeID;
    }

    public int getLifetimePointsBalanceDisplay() {
        return LifetimePointsBalanceDisplay;
    }

    public void setLifetimePointsBalanceDisplay(int lifetimePointsBalanceDisplay) {
        LifetimePointsBalanceDisplay = lifetimePointsBalanceDisplay;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNameAlt() {
        return NameAlt;
    }

    public void setNameAlt(String nameAlt) {
        NameAlt = nameAlt;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object
     * too.
     */
    public ArrayList<String> getNameTranslations() {
        return NameTranslations;
    }

    public void setNameTranslations(ArrayList<String> nameTranslations) {
        NameTranslations = nameTranslations;
    }

    /**
     * getPoinsRemaining and setPoinsRemaining read and write PointsRemaining.
     */
    public int getPoinsRemaining() {
        return PointsRemaining;
    }

    public void setPoinsRemaining(int poinsRemaining) {
        PointsRemaining = poinsRemaining;
    }

    /**
     * getRedentionRate and setRedentionRate read and write RedemtionRate.
     */
    public int getRedentionRate() {
        return RedemtionRate;
    }

    public void setRedentionRate(int redentionRate) {
        RedemtionRate = redentionRate;
    }
}
