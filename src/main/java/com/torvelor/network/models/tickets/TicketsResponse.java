/*
 * Wraps the ticket list returned by a request together with the base response status, and passes
 * both through a Parcel. The base class writes and reads its own fields first, and the Ticket list
 * follows them.
 */
package com.torvelor.network.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.BaseResponseObject;

import java.util.ArrayList;

public class TicketsResponse extends BaseResponseObject {

    ArrayList<Ticket> Tickets;

    public TicketsResponse() {
    }

    /**
     * super(in) must run first because the base fields sit ahead of the ticket list in the parcel.
     */
    protected TicketsResponse(Parcel in) {
        super(in);
        Tickets = in.createTypedArrayList(Ticket.CREATOR);
    }

    /**
     * errorCode and statusMessage go to the base class, and the list reference is stored
     * unchanged.
     */
    public TicketsResponse(String errorCode, String statusMessage, ArrayList<Ticket> tickets) {
        super(errorCode, statusMessage);
        Tickets = tickets;
    }

    public static final Parcelable.Creator<TicketsResponse> CREATOR = new Parcelable.Creator<TicketsResponse>() {
        @Override
        public TicketsResponse createFromParcel(Parcel in) {
            return new TicketsResponse(in);
        }

        @Override
        public TicketsResponse[] newArray(int size) {
            return new TicketsResponse[size];
        }
    };

    public ArrayList<Ticket> getTickets() {
        return Tickets;
    }

    public void setTickets(ArrayList<Ticket> tickets) {
        Tickets = tickets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the base fields first to match the read order in the Parcel constructor.
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(Tickets);
    }
}
