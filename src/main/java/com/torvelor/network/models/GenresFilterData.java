/*
 * A genre option for a filter list, holding a name and a selection flag, implementing FilterData
 * and parcelled for passing between components. Province is always empty and id is always 0, so
 * only the name identifies an option.
 */
package com.torvelor.network.models;

import android.os.Parcel;

public class GenresFilterData implements FilterData {

    String name;
    boolean isSelected;

    public GenresFilterData() {
    }

    /**
     * Reads name then the selected byte, the order writeToParcel writes them.
     */
    protected GenresFilterData(Parcel in) {
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * Leaves isSelected false, so a new genre option starts unselected.
     */
    public GenresFilterData(String name) {
        this.name = name;
    }

    public static final Creator<GenresFilterData> CREATOR = new Creator<GenresFilterData>() {
        @Override
        public GenresFilterData createFromParcel(Parcel in) {
            return new GenresFilterData(in);
        }

        @Override
        public GenresFilterData[] newArray(int size) {
            return new GenresFilterData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getFilterItemName() {
        return name;
    }

    @Override
    public String getFilterProvince() {
        // Returns an empty string rather than null for every genre option.
        return "";
    }

    @Override
    public long getId() {
        // Always 0; two genre options differ only by name.
        return 0;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Stores the flag as byte 1 or 0, since Parcel has no boolean write used here.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
