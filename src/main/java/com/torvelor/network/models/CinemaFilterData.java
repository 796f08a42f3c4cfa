/*
 * A FilterData entry for one cinema, holding its display name, a string cinema id and a selection
 * flag. It parcels the name, the cinemaId and the flag as a byte, and the Parcel constructor reads
 * them back in that order. FilterData's numeric getId always returns 0 here, so code that needs to
 * know which cinema was picked must call getCinemaId. getFilterProvince always returns an empty
 * string.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CinemaFilterData implements FilterData {

    private String name;
    private String cinemaId;
    private boolean selected;

    public CinemaFilterData() {
    }

    /**
     * selected starts false.
     */
    public CinemaFilterData(String name, String cinemaId) {
        this.name = name;
        this.cinemaId = cinemaId;
    }

    protected CinemaFilterData(Parcel in) {
        name = in.readString();
        cinemaId = in.readString();
        // Any nonzero byte reads as selected, matching the 1 written for true.
        selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cinemaId);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Parcelable.Creator<CinemaFilterData> CREATOR = new Parcelable.Creator<CinemaFilterData>() {
        @Override
        public CinemaFilterData createFromParcel(Parcel in) {
            return new CinemaFilterData(in);
        }

        @Override
        public CinemaFilterData[] newArray(int size) {
            return new CinemaFilterData[size];
        }
    };

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the same field as getName, so filter code and direct callers see the same text.
     */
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
     * Returns 0 for every cinema; the cinema's identity lives only in cinemaId.
     */
    @Override
    public long getId() {
        return 0;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    @Override
    public String getFilterProvince() {
        return "";
    }
}
