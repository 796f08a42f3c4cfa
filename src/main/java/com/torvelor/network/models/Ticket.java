/*
 * Models one ticket type offered for sale: id, name, expiration text, description, an int price, a
 * chosen amount and three flags (loyalty members only, header row, cheapest). It implements
 * TicketInterface for the id, name, description, header flag and loyalty flag, and Parcelable for
 * passing between components. Equality and hashing rest on the id alone, and only a constructor
 * sets the id, so tickets work as keys while their amount and flags change.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Ticket implements Parcelable, TicketInterface {


    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
    private int mId;
    private String mTicketName;
    private String mTicketExpiration;
    private String mTicketDescription;
    private int mTicketPrice;
    private int mTicketAmount = 0;
    /**
     * The three flags are not constructor arguments. They stay false until their setters run or a
     * parcel supplies them.
     */
    private boolean mIsUserType;
    private boolean mIsHeader;
    private boolean mIsCheapest;
    private int mDisplayOrder = 0;

    public Ticket(int id, String ticketName, String ticketExpiration, String ticketDescription, int ticketPrice, int ticketAmount) {
        mId = id;
        mTicketName = ticketName;
        mTicketExpiration = ticketExpiration;
        mTicketDescription = ticketDescription;
        mTicketPrice = ticketPrice;
        mTicketAmount = ticketAmount;
    }

    /**
     * Reads in writeToParcel's order: the int id, three strings, price and amount, then the three
     * flags as bytes. Each non-zero byte reads back as true.
     */
    protected Ticket(Parcel in) {
        mId = in.readInt();
        mTicketName = in.readString();
        mTicketExpiration = in.readString();
        mTicketDescription = in.readString();
        mTicketPrice = in.readInt();
        mTicketAmount = in.readInt();
        mIsUserType = in.readByte() != 0;
        mIsHeader = in.readByte() != 0;
        mIsCheapest = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) returns false. Two tickets with the
        // same id are equal even if their names, prices or amounts differ.
        if (!(o instanceof Ticket)) {
            return false;
        }

        Ticket ticket = (Ticket) o;

        return ticket.getTicketId() == mId;
    }

    public int getTicketAmount() {
        return mTicketAmount;
    }

    @Override
    public String getTicketDescription() {
        return mTicketDescription;
    }

    public String getTicketExpiration() {
        return mTicketExpiration;
    }

    @Override
    public int getTicketId() {
        return mId;
    }

    @Override
    public String getTicketName() {
        return mTicketName;
    }

    public int getTicketPrice() {
        return mTicketPrice;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares ticket IDs
        return mId;
    }

    /**
     * The loyalty-only flag is stored in mIsUserType, and setIsAvailableForLoyaltyMembersOnly
     * writes that same field.
     */
    @Override
    public boolean isAvailableForLoyaltyMembersOnly() {
        return mIsUserType;
    }

    public boolean isCheapest() {
        return mIsCheapest;
    }

    @Override
    public boolean isHeader() {
        return mIsHeader;
    }

    public void setCheapest(boolean cheapest) {
        mIsCheapest = cheapest;
    }

    @Override
    public void setIsAvailableForLoyaltyMembersOnly(boolean isUserType) {
        mIsUserType = isUserType;
    }

    @Override
    public void setIsHeader(boolean isHeader) {
        mIsHeader = isHeader;
    }

    /**
     * Changing the amount leaves equals and hashCode untouched, so a ticket held in a hash set or
     * map can still be found afterwards.
     */
    public void setTicketAmount(int ticketAmount) {
        mTicketAmount = ticketAmount;
    }

    public void setTicketDescription(String ticketDescription) {
        mTicketDescription = ticketDescription;
    }

    public void setTicketExpiration(String ticketExpiration) {
        mTicketExpiration = ticketExpiration;
    }

    public void setTicketName(String ticketName) {
        mTicketName = ticketName;
    }

    public void setTicketPrice(int ticketPrice) {
        mTicketPrice = ticketPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mTicketName);
        dest.writeString(mTicketExpiration);
        dest.writeString(mTicketDescription);
        dest.writeInt(mTicketPrice);
        dest.writeInt(mTicketAmount);
        dest.writeByte((byte) (mIsUserType ? 1 : 0));
        dest.writeByte((byte) (mIsHeader ? 1 : 0));
        dest.writeByte((byte) (mIsCheapest ? 1 : 0));
    }

}
