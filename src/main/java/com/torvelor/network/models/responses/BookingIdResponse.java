/*
 * Holds a Booking, a print stream string and an int result code, and moves them across Android
 * Parcels through CREATOR.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.Booking;

@SuppressWarnings("unused")
public class BookingIdResponse implements Parcelable {

    private Booking Booking;
    private String BookingPrintStream;
    private int ResultCode;

    /**
     * Leaves Booking and BookingPrintStream null and ResultCode at 0 until the setters fill them.
     */
    public BookingIdResponse() {}

    /**
     * Reads ResultCode, then BookingPrintStream, then Booking. This is the writeToParcel order,
     * not the order the fields are declared in, so the two methods must change together.
     */
    protected BookingIdResponse(Parcel in) {
        ResultCode = in.readInt();
        BookingPrintStream = in.readString();
        // readParcelable uses Booking's class loader to find its CREATOR, so Booking must itself
        // be Parcelable; a booking written as null comes back as null.
        Booking = in.readParcelable(Booking.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ResultCode);
        dest.writeString(BookingPrintStream);
        dest.writeParcelable(Booking, flags);
    }

    public static final Creator<BookingIdResponse> CREATOR = new Creator<BookingIdResponse>() {
        @Override
        public BookingIdResponse createFromParcel(Parcel in) {
            return new BookingIdResponse(in);
        }

        @Override
        public BookingIdResponse[] newArray(int size) {
            return new BookingIdResponse[size];
        }
    };

    public Booking getBooking() {
        return Booking;
    }

    public void setBooking(Booking booking) {
        Booking = booking;
    }

    public String getBookingPrintStream() {
        return BookingPrintStream;
    }

    public void setBookingPrintStream(String bookingPrintStream) {
        BookingPrintStream = bookingPrintStream;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

}
