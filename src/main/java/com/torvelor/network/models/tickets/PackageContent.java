/*
 * Holds what a package ticket contains: a list of concession items and a list of ticket entries,
 * both carried across an Android Parcel. writeToParcel writes Concessions and then Tickets. The
 * Parcel constructor reads them back in that same order, using each element type's CREATOR.
 */
package com.torvelor.network.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.consessions.ConcessionItems;

import java.util.ArrayList;

public class PackageContent implements Parcelable {
    private ArrayList<ConcessionItems> Concessions;
    private ArrayList<TicketContent> Tickets;

    public PackageContent() {
    }

    /**
     * The reads must mirror writeToParcel, concessions first and tickets second. Swapping them
     * would decode each list with the other list's creator.
     */
    protected PackageContent(Parcel in) {
        Concessions = in.createTypedArrayList(ConcessionItems.CREATOR);
        Tickets = in.createTypedArrayList(TicketContent.CREATOR);
    }

    public static final Creator<PackageContent> CREATOR = new Creator<PackageContent>() {
        @Override
        public PackageContent createFromParcel(Parcel in) {
            return new PackageContent(in);
        }

        @Override
        public PackageContent[] newArray(int size) {
            return new PackageContent[size];
        }
    };

    public ArrayList<ConcessionItems> getConcessions() {
        return Concessions;
    }

    public void setConcessions(ArrayList<ConcessionItems> concessions) {
        Concessions = concessions;
    }

    public ArrayList<TicketContent> getTickets() {
        return Tickets;
    }

    public void setTickets(ArrayList<TicketContent> tickets) {
        Tickets = tickets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a marker and comes back as null rather than as an empty list.
        parcel.writeTypedList(Concessions);
        parcel.writeTypedList(Tickets);
    }
}
