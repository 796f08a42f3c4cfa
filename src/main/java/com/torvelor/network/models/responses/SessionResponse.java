/*
 * Describes one screening within an order, with its identifiers, seating flags, film and screen
 * text and the tickets bought for it, and parcels it for passing between Android components.
 * OrderResponse keeps a list of these and parcels it through CREATOR, and each session in turn
 * parcels its TicketResponse list with TicketResponse.CREATOR, so the three levels flatten into
 * one parcel. Getters and setters share the fields directly, with no checks.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SessionResponse implements Parcelable {

    /**
     * OrderResponse's Parcel constructor uses this creator to rebuild each entry of its session
     * list.
     */
    public static final Parcelable.Creator<SessionResponse> CREATOR = new Parcelable.Creator<SessionResponse>() {
        @Override
        public SessionResponse createFromParcel(Parcel source) {
            return new SessionResponse(source);
        }

        @Override
        public SessionResponse[] newArray(int size) {
            return new SessionResponse[size];
        }
    };
    private String CinemaId;
    /**
     * Unlike the string CinemaId, the session id is an int and is parcelled with writeInt.
     */
    private int SessionId;
    /**
     * AllocatedSeating and SeatsAllocated are separate flags parcelled as consecutive bytes. Their
     * order must match in both directions, because swapping them on one side would silently
     * exchange their values instead of failing.
     */
    private boolean AllocatedSeating;
    private boolean SeatsAllocated;
    private String FilmTitle;
    private String AltFilmTitle;
    private String FilmClassification;
    private String AltFilmClassification;
    /**
     * Kept as text; no date parsing or time-zone handling happens in this class.
     */
    private String ShowingRealDateTime;
    private String ScreenName;
    private ArrayList<TicketResponse> Tickets;

    public SessionResponse() {
    }

    /**
     * Reads a string, an int, two flag bytes, six strings and the ticket list, the same order
     * writeToParcel uses; a field moved on one side only shifts every read after it.
     */
    protected SessionResponse(Parcel in) {
        this.CinemaId = in.readString();
        this.SessionId = in.readInt();
        this.AllocatedSeating = in.readByte() != 0;
        this.SeatsAllocated = in.readByte() != 0;
        this.FilmTitle = in.readString();
        this.AltFilmTitle = in.readString();
        this.FilmClassification = in.readString();
        this.AltFilmClassification = in.readString();
        this.ShowingRealDateTime = in.readString();
        this.ScreenName = in.readString();
        // A ticket list written as null reads back as null, not as an empty list.
        this.Tickets = in.createTypedArrayList(TicketResponse.CREATOR);
    }

    /**
     * Sets every field, including the ticket list, which is kept by reference rather than copied.
     */
    public SessionResponse(String cinemaId, int sessionId, boolean allocatedSeating, boolean seatsAllocated, String filmTitle, String altFilmTitle, String filmClassification, String altFilmClassification, String showingRealDateTime, String screenName, ArrayList<TicketResponse> tickets) {
        CinemaId = cinemaId;
        SessionId = sessionId;
        AllocatedSeating = allocatedSeating;
        SeatsAllocated = seatsAllocated;
        FilmTitle = filmTitle;
        AltFilmTitle = altFilmTitle;
        FilmClassification = filmClassification;
        AltFilmClassification = altFilmClassification;
        ShowingRealDateTime = showingRealDateTime;
        ScreenName = screenName;
        Tickets = tickets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAltFilmClassification() {
        return AltFilmClassification;
    }

    public String getAltFilmTitle() {
        return AltFilmTitle;
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public String getFilmClassification() {
        return FilmClassification;
    }

    public String getFilmTitle() {
        return FilmTitle;
    }

    public String getScreenName() {
        return ScreenName;
    }

    public int getSessionId() {
        return SessionId;
    }

    public String getShowingRealDateTime() {
        return ShowingRealDateTime;
    }

    public ArrayList<TicketResponse> getTickets() {
        return Tickets;
    }

    public boolean isAllocatedSeating() {
        return AllocatedSeating;
    }

    public boolean isSeatsAllocated() {
        return SeatsAllocated;
    }

    public void setAllocatedSeating(boolean allocatedSeating) {
        AllocatedSeating = allocatedSeating;
    }

    public void setAltFilmClassification(String altFilmClassification) {
        AltFilmClassification = altFilmClassification;
    }

    public void setAltFilmTitle(String altFilmTitle) {
        AltFilmTitle = altFilmTitle;
    }

    public void setCinemaId(String cinemaId) {
        CinemaId = cinemaId;
    }

    public void setFilmClassification(String filmClassification) {
        FilmClassification = filmClassification;
    }

    public void setFilmTitle(String filmTitle) {
        FilmTitle = filmTitle;
    }

    public void setScreenName(String screenName) {
        ScreenName = screenName;
    }

    public void setSeatsAllocated(boolean seatsAllocated) {
        SeatsAllocated = seatsAllocated;
    }

    public void setSessionId(int sessionId) {
        SessionId = sessionId;
    }

    public void setShowingRealDateTime(String showingRealDateTime) {
        ShowingRealDateTime = showingRealDateTime;
    }

    public void setTickets(ArrayList<TicketResponse> tickets) {
        Tickets = tickets;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CinemaId);
        dest.writeInt(this.SessionId);
        dest.writeByte(this.AllocatedSeating ? (byte) 1 : (byte) 0);
        dest.writeByte(this.SeatsAllocated ? (byte) 1 : (byte) 0);
        dest.writeString(this.FilmTitle);
        dest.writeString(this.AltFilmTitle);
        dest.writeString(this.FilmClassification);
        dest.writeString(this.AltFilmClassification);
        dest.writeString(this.ShowingRealDateTime);
        dest.writeString(this.ScreenName);
        // Each ticket is flattened through its own writeToParcel after a count, which tells
        // createTypedArrayList how many tickets to rebuild.
        dest.writeTypedList(this.Tickets);
    }
}
