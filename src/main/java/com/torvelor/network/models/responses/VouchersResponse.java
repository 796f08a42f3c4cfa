/*
 * Carries a response code and a list of tickets, and moves the pair through a Parcel;
 * writeToParcel and the Parcel constructor must handle the fields in the same order, code first
 * and then the list.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.tickets.Ticket;

import java.util.ArrayList;

public class VouchersResponse implements Parcelable {

    private int ResponseCode;

    private ArrayList<Ticket> Tickets;

    public VouchersResponse() {
    }

    protected VouchersResponse(Parcel in) {
        ResponseCode = in.readInt();
        // A ticket list written as null comes back as null rather than empty, so callers of
        // getTickets must allow for null.
        Tickets = in.createTypedArrayList(Ticket.CREATOR);
    }

    public static final Creator<VouchersResponse> CREATOR = new Creator<VouchersResponse>() {
        @Override
        public VouchersResponse createFromParcel(Parcel in) {
            return new VouchersResponse(in);
        }

        @Override
        public VouchersResponse[] newArray(int size) {
            return new VouchersResponse[size];
        }
    };

    public int getResponseCode() {
        return ResponseCode;
    }

    public ArrayList<Ticket> getTickets() {
        return Tickets;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setTickets(ArrayList<Ticket> tickets) {
        Tickets = tickets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ResponseCode);
        // writeTypedList hands each element to Ticket's own writeToParcel.
        dest.writeTypedList(Tickets);
    }
}
