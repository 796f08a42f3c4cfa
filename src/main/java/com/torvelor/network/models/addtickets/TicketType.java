/*
 * Describes a ticket type by its type code, an optional barcode and PIN, and a loyalty recognition
 * id, plus counts for seats and quantity. Its only public constructor is empty, so callers fill it
 * through setters. It can be passed between Android components as a Parcelable written in field
 * declaration order.
 */
package com.torvelor.network.models.addtickets;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shares its simple name with com.torvelor.network.models.TicketType, so using both in one file
 * needs a qualified name.
 */
public class TicketType implements Parcelable {

    private String TicketTypeCode;

    private String OptionalBarcodePin;

    private String OptionalBarcode;

    private String LoyaltyRecognitionId;

    /**
     * seats and Qty are separate counts, and nothing in this class keeps them in step.
     */
    private int seats;

    private int Qty;

    /**
     * The strings start null and both counts start at 0 until setters run.
     */
    public TicketType() {

    }

    public String getLoyaltyRecognitionId() {
        return LoyaltyRecognitionId;
    }

    public String getOptionalBarcode() {
        return OptionalBarcode;
    }

    public String getOptionalBarcodePin() {
        return OptionalBarcodePin;
    }

    public int getQty() {
        return Qty;
    }

    public int getSeats() {
        return seats;
    }

    public String getTicketTypeCode() {
        return TicketTypeCode;
    }

    public void setLoyaltyRecognitionId(String loyaltyRecognitionId) {
        LoyaltyRecognitionId = loyaltyRecognitionId;
    }

    public void setOptionalBarcode(String optionalBarcode) {
        OptionalBarcode = optionalBarcode;
    }

    public void setOptionalBarcodePin(String optionalBarcodePin) {
        OptionalBarcodePin = optionalBarcodePin;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        TicketTypeCode = ticketTypeCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings, then two ints; writeString accepts null, so unset strings come back
        // as null after the round trip.
        dest.writeString(this.TicketTypeCode);
        dest.writeString(this.OptionalBarcodePin);
        dest.writeString(this.OptionalBarcode);
        dest.writeString(this.LoyaltyRecognitionId);
        dest.writeInt(this.seats);
        dest.writeInt(this.Qty);
    }

    /**
     * Reads in exactly the write order; a Parcel holds no field names, so any mismatch corrupts
     * every later field.
     */
    protected TicketType(Parcel in) {
        this.TicketTypeCode = in.readString();
        this.OptionalBarcodePin = in.readString();
        this.OptionalBarcode = in.readString();
        this.LoyaltyRecognitionId = in.readString();
        this.seats = in.readInt();
        this.Qty = in.readInt();
    }

    public static final Parcelable.Creator<TicketType> CREATOR = new Parcelable.Creator<TicketType>() {
        @Override
        public TicketType createFromParcel(Parcel source) {
            return new TicketType(source);
        }

        @Override
        public TicketType[] newArray(int size) {
            return new TicketType[size];
        }
    };
}
