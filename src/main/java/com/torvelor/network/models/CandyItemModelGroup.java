/*
 * Wraps a list of CandyItemModel, so that one child of a CandyCategories group can hold several
 * candy items. The list is parceled with writeTypedList and rebuilt with CandyItemModel's CREATOR,
 * so CandyItemModel must keep a Parcelable CREATOR. The list-taking constructor and setItems store
 * the caller's list itself, so later changes to that list show up here.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CandyItemModelGroup implements Parcelable {

    List<CandyItemModel> mItems;

    /**
     * Leaves mItems null until setItems is called.
     */
    public CandyItemModelGroup() {
    }

    protected CandyItemModelGroup(Parcel in) {
        mItems = in.createTypedArrayList(CandyItemModel.CREATOR);
    }

    public CandyItemModelGroup(List<CandyItemModel> items) {
        mItems = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mItems);
    }

    public static final Creator<CandyItemModelGroup> CREATOR = new Creator<CandyItemModelGroup>() {
        @Override
        public CandyItemModelGroup createFromParcel(Parcel in) {
            return new CandyItemModelGroup(in);
        }

        @Override
        public CandyItemModelGroup[] newArray(int size) {
            return new CandyItemModelGroup[size];
        }
    };

    public List<CandyItemModel> getItems() {
        return mItems;
    }

    public void setItems(List<CandyItemModel> items) {
        mItems = items;
    }
}
