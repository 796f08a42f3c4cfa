/*
 * Describes one deal: an id, a minimum and maximum count, and the upsell items it offers, carried
 * between components as a Parcelable. Its only constructor reads from a Parcel, and the setters
 * change values afterwards.
 */
package com.torvelor.network.models.consessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Deals implements Parcelable {

    public static final Creator<Deals> CREATOR = new Creator<Deals>() {
        @Override
        public Deals createFromParcel(Parcel in) {
            return new Deals(in);
        }

        @Override
        public Deals[] newArray(int size) {
            return new Deals[size];
        }
    };
    private String dealId;
    /**
     * Limits for the deal's items, kept as plain ints; nothing here checks that minimumRequired is
     * at most maximumAvailable.
     */
    private int minimumRequired, maximumAvailable;
    private ArrayList<ConcessionItemsUpsell> dealConcessions;

    /**
     * Reads id, minimum, maximum and then the item list, the order writeToParcel uses. Each item
     * is rebuilt through ConcessionItemsUpsell.CREATOR, so fields that class does not parcel, such
     * as its selected quantity, come back at their defaults.
     */
    protected Deals(Parcel in) {
        dealId = in.readString();
        minimumRequired = in.readInt();
        maximumAvailable = in.readInt();
        dealConcessions = in.createTypedArrayList(ConcessionItemsUpsell.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ConcessionItemsUpsell> getDealConcessions() {
        return dealConcessions;
    }

    public String getDealId() {
        return dealId;
    }

    public int getMaximumAvailable() {
        return maximumAvailable;
    }

    public int getMinimumRequired() {
        return minimumRequired;
    }

    public void setDealConcessions(ArrayList<ConcessionItemsUpsell> dealConcessions) {
        this.dealConcessions = dealConcessions;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setMaximumAvailable(int maximumAvailable) {
        this.maximumAvailable = maximumAvailable;
    }

    public void setMinimumRequired(int minimumRequired) {
        this.minimumRequired = minimumRequired;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealId);
        dest.writeInt(minimumRequired);
        dest.writeInt(maximumAvailable);
        dest.writeTypedList(dealConcessions);
    }
}
