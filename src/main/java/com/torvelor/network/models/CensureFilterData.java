/*
 * A FilterData entry holding only a name and a selection flag. It parcels the name and then the
 * flag as a byte, and reads them back in that order. getFilterItemName returns the name, getId
 * always returns 0 and getFilterProvince always returns an empty string. Code that tells entries
 * apart by id therefore sees every instance of this class as the same.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CensureFilterData implements FilterData {
    String name;
    boolean isSelected;

    public CensureFilterData() {
    }

    protected CensureFilterData(Parcel in) {
        name = in.readString();
        // Any nonzero byte reads as selected, matching the 1 written for true.
        isSelected = in.readByte() != 0;
    }

    /**
     * isSelected starts false.
     */
    public CensureFilterData(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<CensureFilterData> CREATOR = new Parcelable.Creator<CensureFilterData>() {
        @Override
        public CensureFilterData createFromParcel(Parcel in) {
            return new CensureFilterData(in);
        }

        @Override
        public CensureFilterData[] newArray(int size) {
            return new CensureFilterData[size];
        }
    };

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String getFilterItemName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The same value, 0, for every instance, whatever its name.
     */
    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getFilterProvince() {
        return "";
    }
}
