/*
 * Describes one ticket and its seat: a string id, a description, an int price named in cents, a
 * seat area number, column and row indices, seat data, a seat number and a row id.
 * SessionTicketInfo parcels a list of these through CREATOR, so this class's write order is nested
 * inside that class's parcel format. The Parcel constructor and writeToParcel handle all nine
 * fields in the same sequence.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketInfo implements Parcelable {

    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };
    /**
     * These fields are package-private and capitalised. With the no-arg constructor, the strings
     * start null and the ints start at 0 until set.
     */
    String Id;
    String Description;
    int PriceCents;
    String SeatAreaNumber;
    int SeatColumnIndex;
    String SeatData;
    String SeatNumber;
    String SeatRowId;
    int SeatRowIndex;

    public TicketInfo() {
    }

    /**
     * The read sequence is string, string, int, string, int, string, string, string, int. A Parcel
     * stores values back to back without names, so reading one field out of place misaligns every
     * field after it.
     */
    protected TicketInfo(Parcel in) {
        Id = in.readString();
        Description = in.readString();
        PriceCents = in.readInt();
        SeatAreaNumber = in.readString();
        SeatColumnIndex = in.readInt();
        SeatData = in.readString();
        SeatNumber = in.readString();
        SeatRowId = in.readString();
        SeatRowIndex = in.readInt();
    }

    public TicketInfo(String id, String description, int priceCents, String seatAreaNumber, int seatColumnIndex, String seatData, String seatNumber, String seatRowId, int seatRowIndex) {
        Id = id;
        Description = description;
        PriceCents = priceCents;
        SeatAreaNumber = seatAreaNumber;
        SeatColumnIndex = seatColumnIndex;
        SeatData = seatData;
        SeatNumber = seatNumber;
        SeatRowId = seatRowId;
        SeatRowIndex = seatRowIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return Id;
    }

    public int getPriceCents() {
        return PriceCents;
    }

    public String getSeatAreaNumber() {
        return SeatAreaNumber;
    }

    public int getSeatColumnIndex() {
        return SeatColumnIndex;
    }

    public String getSeatData() {
        return SeatData;
    }

    public String getSeatNumber() {
        return SeatNumber;
    }

    public String getSeatRowId() {
        return SeatRowId;
    }

    public int getSeatRowIndex() {
        return SeatRowIndex;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setPriceCents(int priceCents) {
        PriceCents = priceCents;
    }

    public void setSeatAreaNumber(String seatAreaNumber) {
        SeatAreaNumber = seatAreaNumber;
    }

    public void setSeatColumnIndex(int seatColumnIndex) {
        SeatColumnIndex = seatColumnIndex;
    }

    public void setSeatData(String seatData) {
        SeatData = seatData;
    }

    public void setSeatNumber(String seatNumber) {
        SeatNumber = seatNumber;
    }

    public void setSeatRowId(String seatRowId) {
        SeatRowId = seatRowId;
    }

    public void setSeatRowIndex(int seatRowIndex) {
        SeatRowIndex = seatRowIndex;
    }

    /**
     * SessionTicketInfo writes its list with writeTypedList, so the values written here sit inside
     * that parent's parcel. Adding or reordering a field here also changes what SessionTicketInfo
     * reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Description);
        dest.writeInt(PriceCents);
        dest.writeString(SeatAreaNumber);
        dest.writeInt(SeatColumnIndex);
        dest.writeString(SeatData);
        dest.writeString(SeatNumber);
        dest.writeString(SeatRowId);
        dest.writeInt(SeatRowIndex);
    }
}
