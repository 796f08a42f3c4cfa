/*
 * Holds one seat's data: its Position, priority, id, status, style, the positions of seats grouped
 * with it, an original status, a row name and an adapter position. Every field, adapterPosition
 * included, is written to and read from a Parcel in one fixed order, so a Seat can be passed
 * between components with its state intact. Status and OriginalStatus are separate fields and
 * nothing here copies one into the other, so any return to the original value is up to callers
 * through setStatus.
 */
package com.torvelor.network.models.seatplanmodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Seat implements Parcelable {

    private Position position;

    private int Priority;

    private String Id;

    private int Status;

    private int SeatStyle;

    private ArrayList<Position> SeatsInGroup;

    private int OriginalStatus;

    /**
     * Only objects from the no-argument constructor keep this empty default; the other
     * constructors overwrite it, so it can still end up null.
     */
    private String RowName = "";

    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly
     * as well as through the getter and setter.
     */
    int adapterPosition;

    public Seat() {
    }

    public Seat(Position position, int priority, String id, int status, int seatStyle, ArrayList<Position> seatsInGroup, int originalStatus, String rowName, int adapterPosition) {
        this.position = position;
        Priority = priority;
        Id = id;
        Status = status;
        SeatStyle = seatStyle;
        SeatsInGroup = seatsInGroup;
        OriginalStatus = originalStatus;
        RowName = rowName;
        this.adapterPosition = adapterPosition;
    }

    protected Seat(Parcel in) {
        // readParcelable reads the class name that writeParcelable stored and uses the given class
        // loader to find Position's CREATOR; a null position round-trips as null.
        position = in.readParcelable(Position.class.getClassLoader());
        Priority = in.readInt();
        Id = in.readString();
        Status = in.readInt();
        SeatStyle = in.readInt();
        SeatsInGroup = in.createTypedArrayList(Position.CREATOR);
        OriginalStatus = in.readInt();
        RowName = in.readString();
        adapterPosition = in.readInt();
    }

    public static final Creator<Seat> CREATOR = new Creator<Seat>() {
        @Override
        public Seat createFromParcel(Parcel in) {
            return new Seat(in);
        }

        @Override
        public Seat[] newArray(int size) {
            return new Seat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public String getId() {
        return Id;
    }

    public int getOriginalStatus() {
        return OriginalStatus;
    }

    public Position getPosition() {
        return position;
    }

    public int getPriority() {
        return Priority;
    }

    public String getRowName() {
        return RowName;
    }

    public int getSeatStyle() {
        return SeatStyle;
    }

    public ArrayList<Position> getSeatsInGroup() {
        return SeatsInGroup;
    }

    public int getStatus() {
        return Status;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setOriginalStatus(int originalStatus) {
        OriginalStatus = originalStatus;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public void setRowName(String rowName) {
        RowName = rowName;
    }

    public void setSeatStyle(int seatStyle) {
        SeatStyle = seatStyle;
    }

    public void setSeatsInGroup(ArrayList<Position> seatsInGroup) {
        SeatsInGroup = seatsInGroup;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so the nested Position is written with the same flags as this
        // seat.
        dest.writeParcelable(position, flags);
        dest.writeInt(Priority);
        dest.writeString(Id);
        dest.writeInt(Status);
        dest.writeInt(SeatStyle);
        dest.writeTypedList(SeatsInGroup);
        dest.writeInt(OriginalStatus);
        dest.writeString(RowName);
        dest.writeInt(adapterPosition);
    }
}
