/*
 * A Parcelable with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so every instance read back from a Parcel is a new empty object.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Item of a CandyItemModelGroup; it carries no data of its own.
 */
public class CandyItemModel implements Parcelable {

    public CandyItemModel() {
    }

    protected CandyItemModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later needs a matching read in the parcel constructor, in the same order, or
     * the parcel falls out of step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CandyItemModel> CREATOR = new Creator<CandyItemModel>() {
        @Override
        public CandyItemModel createFromParcel(Parcel in) {
            return new CandyItemModel(in);
        }

        @Override
        public CandyItemModel[] newArray(int size) {
            return new CandyItemModel[size];
        }
    };
}
