/*
 * Wraps a city name and a selection flag as a FilterData entry for filter lists, parceled as the
 * name followed by the flag byte. Every instance reports id 0 and an empty province, so the name
 * is the only thing that tells two cities apart.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CityFilterData implements FilterData{

    String cityName;
    boolean selected;

    public CityFilterData() {
    }

    /**
     * Reads the name and then the flag, matching writeToParcel.
     */
    protected CityFilterData(Parcel in) {
        cityName = in.readString();
        selected = in.readByte() != 0;
    }

    public CityFilterData(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    @Override
    public long getId() {
        // The value is 0 for every city, unlike CinemaTypeFilter, whose id comes from its data.
        return 0;
    }

    @Override
    public String getFilterItemName() {
        return cityName;
    }

    @Override
    public String getFilterProvince() {
        // Returns an empty string, not null as CinemaTypeFilter does.
        return "";
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<CityFilterData> CREATOR = new Parcelable.Creator<CityFilterData>() {
        @Override
        public CityFilterData createFromParcel(Parcel in) {
            return new CityFilterData(in);
        }

        @Override
        public CityFilterData[] newArray(int size) {
            return new CityFilterData[size];
        }
    };
}
