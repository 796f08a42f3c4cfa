/*
 * Describes one booking: cinema and screen names, language, total value in cents, a paid flag and
 * a list of BookingTicket entries. writeToParcel and the Parcel constructor keep the same field
 * order. The ticket list is nested through BookingTicket's own CREATOR, so both classes' parcel
 * code must stay in step. getScreenName is the only accessor that changes a value; it reformats
 * the screen name for display.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class Booking implements Parcelable{
    private String BookingId;
    private String CinemaName;
    private String ScreenName;
    private String Language;
    /**
     * An amount in integer cents, so 1250 means 12.50 in major units, with no floating-point
     * rounding.
     */
    private int TotalValueCents;
    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean IsPaid;

    /**
     * Null unless set or read from a parcel; writeTypedList writes a null marker for a null list,
     * and createTypedArrayList turns that back into null.
     */
    private ArrayList<BookingTicket> Tickets;


    public Booking() {

    }


    /**
     * Reads CinemaName, ScreenName, the ticket list, then BookingId, Language, TotalValueCents and
     * IsPaid, matching writeToParcel.
     */
    protected Booking(Parcel in) {
        CinemaName = in.readString();
        ScreenName = in.readString();
        Tickets = in.createTypedArrayList(BookingTicket.CREATOR);
        BookingId = in.readString();
        Language = in.readString();
        TotalValueCents = in.readInt();
        // Any nonzero byte counts as paid, matching the 1 that writeToParcel writes.
        IsPaid = in.readByte() != 0;
    }

    public static final Creator<Booking> CREATOR = new Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel in) {
            return new Booking(in);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getCinemaName() {
        return CinemaName;
    }

    public String getLanguage() {
        return Language;
    }

    /**
     * Uppercases the first character and lowercases the rest, so "SALA 3" becomes "Sala 3". Null
     * or empty returns "" instead of failing in substring, and a one-character name comes back
     * uppercased.
     */
    public String getScreenName() {
        if(TextUtils.isEmpty(ScreenName)){
            return "";
        } else {
            return ScreenName.toUpperCase().substring(0,1)+ScreenName.toLowerCase().substring(1);
        }
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null.
     */
    public ArrayList<BookingTicket> getTickets() {
        return Tickets;
    }

    public int getTotalValueCents() {
        return TotalValueCents;
    }

    public boolean isPaid() {
        return IsPaid;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setCinemaName(String cinemaName) {
        CinemaName = cinemaName;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setPaid(boolean paid) {
        IsPaid = paid;
    }

    public void setScreenName(String screenName) {
        ScreenName = screenName;
    }

    public void setTickets(ArrayList<BookingTicket> tickets) {
        Tickets = tickets;
    }

    public void setTotalValueCents(int totalValueCents) {
        TotalValueCents = totalValueCents;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CinemaName);
        dest.writeString(ScreenName);
        // Writes the list size and then each ticket through BookingTicket.writeToParcel;
        // createTypedArrayList in the constructor reverses this.
        dest.writeTypedList(Tickets);
        dest.writeString(BookingId);
        dest.writeString(Language);
        dest.writeInt(TotalValueCents);
        dest.writeByte((byte) (IsPaid ? 1 : 0));
    }
}
