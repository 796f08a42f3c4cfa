/*
 * Holds one suggested deal as a flat set of public fields and carries it between Android
 * components inside a Parcel. writeToParcel writes nine values in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The stream holds no
 * field names, so both lists must change together. Because the fields are public, callers can set
 * them directly or through the setters.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestedDeals implements Parcelable {
    public boolean seasonPass;
    public boolean ticketUpgrade;
    public String Id;
    public String Description;
    public boolean IsSeasonPass;
    public boolean IsTicketUpgrade;
    public int LimitPerOrder;
    public boolean RequiresLoyalty;
    public boolean RequiresVoucher;

    /**
     * This is the only declared constructor, so code outside the package or its subclasses gets
     * instances through CREATOR. Each boolean was written as one byte and reads back as true for
     * any nonzero byte: 1 gives true and 0 gives false.
     */
    protected SuggestedDeals(Parcel in) {
        seasonPass = in.readByte() != 0;
        ticketUpgrade = in.readByte() != 0;
        Id = in.readString();
        Description = in.readString();
        IsSeasonPass = in.readByte() != 0;
        IsTicketUpgrade = in.readByte() != 0;
        LimitPerOrder = in.readInt();
        RequiresLoyalty = in.readByte() != 0;
        RequiresVoucher = in.readByte() != 0;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return Id;
    }

    public int getLimitPerOrder() {
        return LimitPerOrder;
    }

    public boolean isRequiresLoyalty() {
        return RequiresLoyalty;
    }

    public boolean isRequiresVoucher() {
        return RequiresVoucher;
    }

    public boolean isSeasonPass() {
        return seasonPass;
    }

    public boolean isTicketUpgrade() {
        return ticketUpgrade;
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray lets it
     * allocate a typed array of the requested size.
     */
    public static final Creator<SuggestedDeals> CREATOR = new Creator<SuggestedDeals>() {
        @Override
        public SuggestedDeals createFromParcel(Parcel in) {
            return new SuggestedDeals(in);
        }

        @Override
        public SuggestedDeals[] newArray(int size) {
            return new SuggestedDeals[size];
        }
    };

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLimitPerOrder(int limitPerOrder) {
        LimitPerOrder = limitPerOrder;
    }

    public void setRequiresLoyalty(boolean requiresLoyalty) {
        RequiresLoyalty = requiresLoyalty;
    }

    public void setRequiresVoucher(boolean requiresVoucher) {
        RequiresVoucher = requiresVoucher;
    }

    public void setSeasonPass(boolean seasonPass) {
        this.seasonPass = seasonPass;
    }

    public void setTicketUpgrade(boolean ticketUpgrade) {
        this.ticketUpgrade = ticketUpgrade;
    }

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor step for step. A field added to one list
     * only shifts every later read, so the reader would, for example, take string bytes as the
     * LimitPerOrder int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (seasonPass ? 1 : 0));
        dest.writeByte((byte) (ticketUpgrade ? 1 : 0));
        dest.writeString(Id);
        dest.writeString(Description);
        dest.writeByte((byte) (IsSeasonPass ? 1 : 0));
        dest.writeByte((byte) (IsTicketUpgrade ? 1 : 0));
        dest.writeInt(LimitPerOrder);
        dest.writeByte((byte) (RequiresLoyalty ? 1 : 0));
        dest.writeByte((byte) (RequiresVoucher ? 1 : 0));
    }
}
