/*
 * Represents one ticket line inside a package: a type code, a quantity and descriptions. It is
 * parcelable so it can travel inside PackageContent. Ticket.getPackageTicketsQuantity adds up the
 * Quantity of every entry.
 */
package com.torvelor.network.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TicketContent implements Parcelable {
    private String Description;
    private String DescriptionAlt;
    private ArrayList<String> DescriptionTranslations;
    private String TicketTypeCode;
    /**
     * The count of this ticket type in the package. For example, entries of 2 and 1 add up to 3 in
     * getPackageTicketsQuantity.
     */
    private int Quantity;

    public TicketContent() {
    }

    /**
     * Stores the given list reference as it is, so later changes to the caller's list show through
     * getDescriptionTranslations.
     */
    public TicketContent(String description, String descriptionAlt, ArrayList<String> descriptionTranslations, String ticketTypeCode, int quantity) {
        Description = description;
        DescriptionAlt = descriptionAlt;
        DescriptionTranslations = descriptionTranslations;
        TicketTypeCode = ticketTypeCode;
        Quantity = quantity;
    }

    /**
     * The field order here is the wire format: two strings, a string list, a string and an int. It
     * must match writeToParcel exactly, since a Parcel carries no field names.
     */
    protected TicketContent(Parcel in) {
        Description = in.readString();
        DescriptionAlt = in.readString();
        DescriptionTranslations = in.createStringArrayList();
        TicketTypeCode = in.readString();
        Quantity = in.readInt();
    }

    public static final Creator<TicketContent> CREATOR = new Creator<TicketContent>() {
        @Override
        public TicketContent createFromParcel(Parcel in) {
            return new TicketContent(in);
        }

        @Override
        public TicketContent[] newArray(int size) {
            return new TicketContent[size];
        }
    };

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAlt() {
        return DescriptionAlt;
    }

    public ArrayList<String> getDescriptionTranslations() {
        return DescriptionTranslations;
    }

    public int getQuantity() {
        return Quantity;
    }

    public String getTicketTypeCode() {
        return TicketTypeCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAlt(String descriptionAlt) {
        DescriptionAlt = descriptionAlt;
    }

    public void setDescriptionTranslations(ArrayList<String> descriptionTranslations) {
        DescriptionTranslations = descriptionTranslations;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        TicketTypeCode = ticketTypeCode;
    }

    /**
     * Zero means the content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this in step with the Parcel constructor. A new field must be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Description);
        parcel.writeString(DescriptionAlt);
        parcel.writeStringList(DescriptionTranslations);
        parcel.writeString(TicketTypeCode);
        parcel.writeInt(Quantity);
    }
}
