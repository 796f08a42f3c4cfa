/*
 * A language option for a filter list, holding a display name and a selection flag, implementing
 * FilterData and parcelled between Android components. Province is always empty and id is always
 * 0, so the name is what distinguishes one language option from another.
 */
package com.torvelor.network.models;

import android.os.Parcel;

public class LanguageFilterData implements FilterData {

    String name;
    boolean isSelected;

    public LanguageFilterData() {
    }

    /**
     * Reads name then the selected byte, matching writeToParcel's order.
     */
    protected LanguageFilterData(Parcel in) {
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * Leaves isSelected false, so a new language option starts unselected.
     */
    public LanguageFilterData(String name) {
        this.name = name;
    }

    public static final Creator<LanguageFilterData> CREATOR = new Creator<LanguageFilterData>() {
        @Override
        public LanguageFilterData createFromParcel(Parcel in) {
            return new LanguageFilterData(in);
        }

        @Override
        public LanguageFilterData[] newArray(int size) {
            return new LanguageFilterData[size];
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
        // Returns an empty string rather than null for every language option.
        return "";
    }

    @Override
    public long getId() {
        // Always 0; language options are told apart only by name.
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
        // Writes the flag as byte 1 or 0; the reader maps any nonzero byte to true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
