/*
 * Describes the tickets of one cinema session: cinema id, film title, whether seats are allocated,
 * an int session id and a list of TicketInfo entries. It parcels the scalar fields first and the
 * list last, as typed Parcelables. The list is rebuilt with TicketInfo.CREATOR, so the TicketInfo
 * layout is part of this class's parcel format.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SessionTicketInfo implements Parcelable {

    public static final Creator<SessionTicketInfo> CREATOR = new Creator<SessionTicketInfo>() {
        @Override
        public SessionTicketInfo createFromParcel(Parcel in) {
            return new SessionTicketInfo(in);
        }

        @Override
        public SessionTicketInfo[] newArray(int size) {
            return new SessionTicketInfo[size];
        }
    };
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String CinemaId;
    String FilmTitle;
    boolean SeatsAllocated;
    int SessionId;
    List<TicketInfo> Tickets;

    public SessionTicketInfo() {
    }

    protected SessionTicketInfo(Parcel in) {
        CinemaId = in.readString();
        FilmTitle = in.readString();
        // The boolean travels as a byte, and any non-zero value reads back as true.
        SeatsAllocated = in.readByte() != 0;
        SessionId = in.readInt();
        // This call builds a new ArrayList, so an unparceled object never holds the list instance
        // given to the constructor or setter. A null list written by writeTypedList comes back as
        // null.
        Tickets = in.createTypedArrayList(TicketInfo.CREATOR);
    }

    public SessionTicketInfo(String cinemaId, String filmTitle, boolean seatsAllocated, int sessionId, List<TicketInfo> tickets) {
        CinemaId = cinemaId;
        FilmTitle = filmTitle;
        SeatsAllocated = seatsAllocated;
        SessionId = sessionId;
        Tickets = tickets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public String getFilmTitle() {
        return FilmTitle;
    }

    public int getSessionId() {
        return SessionId;
    }

    /**
     * Returns the stored list itself, so this object sees any change the caller makes to the list.
     */
    public List<TicketInfo> getTickets() {
        return Tickets;
    }

    public boolean isSeatsAllocated() {
        return SeatsAllocated;
    }

    public void setCinemaId(String cinemaId) {
        CinemaId = cinemaId;
    }

    public void setFilmTitle(String filmTitle) {
        FilmTitle = filmTitle;
    }

    public void setSeatsAllocated(boolean seatsAllocated) {
        SeatsAllocated = seatsAllocated;
    }

    public void setSessionId(int sessionId) {
        SessionId = sessionId;
    }

    public void setTickets(List<TicketInfo> tickets) {
        Tickets = tickets;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CinemaId);
        dest.writeString(FilmTitle);
        dest.writeByte((byte) (SeatsAllocated ? 1 : 0));
        dest.writeInt(SessionId);
        dest.writeTypedList(Tickets);
    }
}
