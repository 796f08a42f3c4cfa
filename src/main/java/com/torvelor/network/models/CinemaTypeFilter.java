/*
 * A selectable cinema-type entry for filter lists, with a numeric id, a name, icon and large image
 * resource ids, and a selection flag, parceled through FilterData. Ordering, equality and hashing
 * all start from the id. compareTo sorts by id, equals also needs the names to match ignoring
 * case, and hashCode is the id itself, so equal objects always hash alike.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CinemaTypeFilter implements FilterData, Comparable {

    private int mId;
    private String mCinemaName;
    private int mIconId;
    private int mLargeImageId;
    private boolean mIsSelected;

    public CinemaTypeFilter() {
    }

    public CinemaTypeFilter(int id, String cinemaName) {
        mId = id;
        mCinemaName = cinemaName;
    }

    /**
     * Reads the flag, id, icon id and name in writeToParcel's order; the large image id is not in
     * the Parcel, so a copy made this way holds 0 for it.
     */
    protected CinemaTypeFilter(Parcel in) {
        mIsSelected = in.readByte() != 0;
        mId = in.readInt();
        mIconId = in.readInt();
        mCinemaName = in.readString();
    }

    @Override
    public int compareTo(Object o) {

        if (o instanceof CinemaTypeFilter) {
            if (((CinemaTypeFilter) o).getId() == getId())
                return 0;
            else
                return getId() < ((CinemaTypeFilter) o).getId() ? -1 : 1;

        }

        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(mIsSelected ? (byte) 1 : (byte) 0);
        parcel.writeInt(mId);
        parcel.writeInt(mIconId);
        parcel.writeString(mCinemaName);
    }

    public static final Parcelable.Creator<CinemaTypeFilter> CREATOR = new Parcelable.Creator<CinemaTypeFilter>() {

        @Override
        public CinemaTypeFilter createFromParcel(Parcel parcel) {
            return new CinemaTypeFilter(parcel);
        }

        @Override
        public CinemaTypeFilter[] newArray(int i) {
            return new CinemaTypeFilter[i];
        }
    };

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public int getLargeImageId() {
        return mLargeImageId;
    }

    public int getIconId() {
        return mIconId;
    }

    @Override
    public String getFilterItemName() {
        return mCinemaName;
    }

    @Override
    public String getFilterProvince() {
        // Cinema types carry no province, so null is returned.
        return null;
    }

    @Override
    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public void setLargeImageId(int largeImageId) {
        mLargeImageId = largeImageId;
    }

    public void setIconId(int iconId) {
        mIconId = iconId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CinemaTypeFilter)) {
            return false;
        }
        CinemaTypeFilter object = (CinemaTypeFilter) obj;
        // With the same id, the names "IMAX" and "imax" count as equal.
        return this.mId == object.getId() && this.mCinemaName.equalsIgnoreCase(object.getFilterItemName());
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
