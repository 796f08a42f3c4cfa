/*
 * Represents one selectable day of a price table in a filter list, pairing a long id and a day
 * name with a selected flag. It serves FilterData by reporting the day name as the filter item
 * name and no province. It parcels id, name and flag in that order.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceTableDay implements FilterData {

    public static final Parcelable.Creator<PriceTableDay> CREATOR = new Parcelable.Creator<PriceTableDay>() {
        @Override
        public PriceTableDay createFromParcel(Parcel in) {
            return new PriceTableDay(in);
        }

        @Override
        public PriceTableDay[] newArray(int size) {
            return new PriceTableDay[size];
        }
    };
    private long mId;
    private String mDayName;
    /**
     * Neither constructor sets this flag, so a new day starts unselected until setSelected is
     * called.
     */
    private boolean mIsSelected;
    public PriceTableDay() {
    }
    public PriceTableDay(long id, String dayName) {
        mId = id;
        mDayName = dayName;
    }

    protected PriceTableDay(Parcel in) {
        mId = in.readLong();
        mDayName = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        mIsSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDayName() {
        return mDayName;
    }

    @Override
    public String getFilterItemName() {
        return mDayName;
    }

    @Override
    public String getFilterProvince() {
        // Days carry no province, so callers of this method must accept null.
        return null;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setDayName(String dayName) {
        mDayName = dayName;
    }

    public void setId(long id) {
        mId = id;
    }

    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mDayName);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }

}
