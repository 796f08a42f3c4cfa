/*
 * Holds one row's physical name and its seats, and flattens both to a Parcel, name first and seats
 * second, with each seat written through Seat's own writeToParcel.
 */
package com.torvelor.network.models.seatplanmodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Row implements Parcelable {

    private String PhysicalName;
    /**
     * The seat list is kept by reference as passed to the constructor or setter.
     */
    private ArrayList<Seat> Seats;

    public Row() {
    }

    protected Row(Parcel in) {
        PhysicalName = in.readString();
        // Must follow the name read to match writeToParcel's order; a seat list written as null
        // comes back as null.
        Seats = in.createTypedArrayList(Seat.CREATOR);
    }

    public Row(String physicalName, ArrayList<Seat> seats) {
        PhysicalName = physicalName;
        Seats = seats;
    }

    public String getPhysicalName() {
        return PhysicalName;
    }

    public ArrayList<Seat> getSeats() {
        return Seats;
    }

    public void setPhysicalName(String physicalName) {
        PhysicalName = physicalName;
    }

    public void setSeats(ArrayList<Seat> seats) {
        Seats = seats;
    }

    /**
     * Areas passes this to createTypedArrayList to rebuild its list of rows.
     */
    public static final Creator<Row> CREATOR = new Creator<Row>() {
        @Override
        public Row createFromParcel(Parcel in) {
            return new Row(in);
        }

        @Override
        public Row[] newArray(int size) {
            return new Row[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PhysicalName);
        dest.writeTypedList(Seats);
    }
}
