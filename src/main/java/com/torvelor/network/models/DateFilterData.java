/*
 * One selectable date option for a filter list, shown by its formatted text and parcelled with its
 * raw date and selection flag. It implements FilterData with fixed answers for province and id, so
 * only the name and the selected flag differ between instances.
 */
package com.torvelor.network.models;

import android.os.Parcel;

public class DateFilterData implements FilterData {

    private String date;
    private String formattedDate;

    private boolean selected;

    public DateFilterData() {
    }

    /**
     * Reads date, formattedDate, then the selected byte, the same order writeToParcel uses.
     */
    protected DateFilterData(Parcel in) {
        date = in.readString();
        formattedDate = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * Leaves selected false, so a new option starts unselected.
     */
    public DateFilterData(String date, String formattedDate) {
        this.date = date;
        this.formattedDate = formattedDate;
    }

    public static final Creator<DateFilterData> CREATOR = new Creator<DateFilterData>() {
        @Override
        public DateFilterData createFromParcel(Parcel in) {
            return new DateFilterData(in);
        }

        @Override
        public DateFilterData[] newArray(int size) {
            return new DateFilterData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    /**
     * The list shows formattedDate, not the raw date string.
     */
    @Override
    public String getFilterItemName() {
        return formattedDate;
    }

    @Override
    public String getFilterProvince() {
        return "";
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    /**
     * Every date option reports id 0, so the id cannot tell two of them apart.
     */
    @Override
    public long getId() {
        return 0;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(formattedDate);
        // A Parcel has no boolean write, so the flag travels as byte 1 or 0 and is read back as
        // any nonzero byte meaning true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
