/*
 * A named filter option with a selection flag that implements FilterData and can be parcelled.
 * Only name and isSelected vary; province is always empty and id is always 0.
 */
package com.torvelor.network.models;

import android.os.Parcel;

public class FormatFilterData implements FilterData {

    String name;
    boolean isSelected;

    public FormatFilterData() {
    }

    /**
     * Reads name then the selected byte, matching the order in writeToParcel.
     */
    protected FormatFilterData(Parcel in) {
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * Leaves isSelected false, so a new option starts unselected.
     */
    public FormatFilterData(String name) {
        this.name = name;
    }

    public static final Creator<FormatFilterData> CREATOR = new Creator<FormatFilterData>() {
        @Override
        public FormatFilterData createFromParcel(Parcel in) {
            return new FormatFilterData(in);
        }

        @Override
        public FormatFilterData[] newArray(int size) {
            return new FormatFilterData[size];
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
        // Returns an empty string rather than null, so callers can use it without a null check.
        return "";
    }

    @Override
    public long getId() {
        // Every instance reports id 0, so the id cannot tell options apart; name is what differs.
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
        // The flag goes out as byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
