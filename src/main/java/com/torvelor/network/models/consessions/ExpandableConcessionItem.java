/*
 * Wraps a list of concession items so it can serve as one child entry of an expandable tab, and
 * parcels that list as its only field.
 */
package com.torvelor.network.models.consessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExpandableConcessionItem implements Parcelable {


    public static final Creator<ExpandableConcessionItem> CREATOR = new Creator<ExpandableConcessionItem>() {
        @Override
        public ExpandableConcessionItem createFromParcel(Parcel in) {
            return new ExpandableConcessionItem(in);
        }

        @Override
        public ExpandableConcessionItem[] newArray(int size) {
            return new ExpandableConcessionItem[size];
        }
    };

    ArrayList<ConcessionItems> mItems;

    public ExpandableConcessionItem() {
    }

    protected ExpandableConcessionItem(Parcel in) {
        // A list written as null is read back as null; otherwise each element is rebuilt through
        // ConcessionItems.CREATOR.
        mItems = in.createTypedArrayList(ConcessionItems.CREATOR);
    }

    public ExpandableConcessionItem(ArrayList<ConcessionItems> mItems) {

        this.mItems = mItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the list itself; ExpandableConcessionTabs walks it when summing quantities and
     * checking loyalty restriction.
     */
    public ArrayList<ConcessionItems> getItems() {
        return mItems;
    }

    public void setItems(ArrayList<ConcessionItems> items) {
        this.mItems = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mItems);
    }
}
