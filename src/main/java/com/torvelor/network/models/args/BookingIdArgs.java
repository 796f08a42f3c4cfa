/*
 * Carries booking identifiers and a cinema id between Android components as a Parcelable, with
 * four strings written and read back in the same order. The only logic is in setCinemaId, which
 * pads the cinema id to at least ten characters.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class BookingIdArgs implements Parcelable{
    private String BookingId;
    private String VistaTransNumber;
    private String CinemaId;
    private String BookingNumber;

    public BookingIdArgs() {
    }

    public String getBookingNumber() {
        return BookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        BookingNumber = bookingNumber;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public String getVistaTransNumber() {
        return VistaTransNumber;
    }

    public void setVistaTransNumber(String vistaTransNumber) {
        VistaTransNumber = vistaTransNumber;
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public void setCinemaId(String cinemaId) {
        // Prepends zeros one at a time until the length reaches 10, so "123" becomes "0000000123",
        // while an id of ten or more characters is kept unchanged. A null argument throws a
        // NullPointerException at length().
        while (cinemaId.length() < 10){
            cinemaId = "0" + cinemaId;
        }
        CinemaId = cinemaId;
    }

    /**
     * Reads the stored string directly, so the cinema id comes back exactly as it was written and
     * does not pass through the padding in setCinemaId.
     */
    protected BookingIdArgs(Parcel in) {
        BookingId = in.readString();
        VistaTransNumber = in.readString();
        CinemaId = in.readString();
        BookingNumber = in.readString();
    }

    public static final Creator<BookingIdArgs> CREATOR = new Creator<BookingIdArgs>() {
        @Override
        public BookingIdArgs createFromParcel(Parcel in) {
            return new BookingIdArgs(in);
        }

        @Override
        public BookingIdArgs[] newArray(int size) {
            return new BookingIdArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BookingId);
        dest.writeString(VistaTransNumber);
        dest.writeString(CinemaId);
        dest.writeString(BookingNumber);
    }
}
