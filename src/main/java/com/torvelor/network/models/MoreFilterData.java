/*
 * A filter option for an extra category, holding a name and a selection flag, implementing
 * FilterData and parcelled. Province is always empty and id always 0, so only the name and the
 * flag differ between instances.
 */
package com.torvelor.network.models;

import android.os.Parcel;

public class MoreFilterData implements FilterData {

    String name;
    boolean isSelected;

    public MoreFilterData() {
    }

    /**
     * Reads name then the selected byte, the order writeToParcel uses.
     */
    protected MoreFilterData(Parcel in) {
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * Leaves isSelected false, so a new option starts unselected.
     */
    public MoreFilterData(String name) {
        this.name = name;
    }

    public static final Creator<MoreFilterData> CREATOR = new Creator<MoreFilterData>() {
        @Override
        public MoreFilterData createFromParcel(Parcel in) {
            return new MoreFilterData(in);
        }

        @Override
        public MoreFilterData[] newArray(int size) {
            return new MoreFilterData[size];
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
        // Returns an empty string rather than null for every option.
        return "";
    }

    @Override
    public long getId() {
        // Always 0; these options are told apart only by name.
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
        // The flag goes out as byte 1 or 0; any nonzero byte reads back as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
