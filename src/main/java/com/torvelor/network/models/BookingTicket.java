/*
 * Describes one ticket within a Booking: ticket type code, price in cents, description, and seat
 * row and number. Booking nests a list of these in its parcel, so it rebuilds each element through
 * this class's CREATOR. writeToParcel and the Parcel constructor both use the order
 * TicketTypeCode, PriceInCents, Description, SeatRowId, SeatNumber. Changing one without the other
 * shifts every later field.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BookingTicket implements Parcelable {

    private String TicketTypeCode;
    /**
     * The price in integer cents, so summing tickets into a booking total stays exact.
     */
    private int PriceInCents;
    private String Description;
    /**
     * Row and seat number are both strings, so values such as "A" and "12" are stored without
     * numeric parsing.
     */
    private String SeatRowId;
    private String SeatNumber;
    

    public BookingTicket() {
    }

    protected BookingTicket(Parcel in) {
        TicketTypeCode = in.readString();
        PriceInCents = in.readInt();
        Description = in.readString();
        SeatRowId = in.readString();
        SeatNumber = in.readString();
    }

    /**
     * Booking's Parcel constructor passes this to createTypedArrayList to rebuild its ticket list.
     */
    public static final Creator<BookingTicket> CREATOR = new Creator<BookingTicket>() {
        @Override
        public BookingTicket createFromParcel(Parcel in) {
            return new BookingTicket(in);
        }

        @Override
        public BookingTicket[] newArray(int size) {
            return new BookingTicket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return Description;
    }

    public int getPriceInCents() {
        return PriceInCents;
    }

    public String getSeatNumber() {
        return SeatNumber;
    }

    public String getSeatRowId() {
        return SeatRowId;
    }

    public String getTicketTypeCode() {
        return TicketTypeCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPriceInCents(int priceInCents) {
        PriceInCents = priceInCents;
    }

    public void setSeatNumber(String seatNumber) {
        SeatNumber = seatNumber;
    }

    public void setSeatRowId(String seatRowId) {
        SeatRowId = seatRowId;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        TicketTypeCode = ticketTypeCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TicketTypeCode);
        dest.writeInt(PriceInCents);
        dest.writeString(Description);
        dest.writeString(SeatRowId);
        dest.writeString(SeatNumber);
    }
}
