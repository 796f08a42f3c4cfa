/*
 * Names a film format with its list of rate entries and lets it act as a selectable filter item
 * through the FilterData interface. It keeps a selected flag and a numeric id, and both travel
 * through the parcel together with the rates.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;

import com.torvelor.network.models.FilterData;

import java.util.ArrayList;

public class FormatsRateInfo implements FilterData{

    String name;
    ArrayList<FormatsRateDaysInfo> rates;
    boolean isSelected;
    /**
     * Neither public constructor sets id, so it stays 0 unless restored from a parcel or changed
     * elsewhere.
     */
    int id;


    public FormatsRateInfo(){}

    public FormatsRateInfo(String name, ArrayList<FormatsRateDaysInfo> rates){
        this.name= name;
        this.rates=rates;
    }


    /**
     * Reads name, rates, the selected byte and id in the same order writeToParcel writes them.
     */
    protected FormatsRateInfo(Parcel in) {
        name = in.readString();
        rates = in.createTypedArrayList(FormatsRateDaysInfo.CREATOR);
        isSelected = in.readByte() != 0;
        id = in.readInt();
    }

    public static final Creator<FormatsRateInfo> CREATOR = new Creator<FormatsRateInfo>() {
        @Override
        public FormatsRateInfo createFromParcel(Parcel in) {
            return new FormatsRateInfo(in);
        }

        @Override
        public FormatsRateInfo[] newArray(int size) {
            return new FormatsRateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(rates);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(id);
    }

    public String getName() {
        return name;
    }

    public ArrayList<FormatsRateDaysInfo> getRates() {
        return rates;
    }

    public void setName(String name) {
        this.name=name;
    }

    public void setRates(ArrayList<FormatsRateDaysInfo> rates) {
        this.rates = rates;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns an empty string for every instance.
     */
    @Override
    public String getFilterProvince() {
        return "";
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Shows the format name as the filter label.
     */
    @Override
    public String getFilterItemName() {
        return getName();
    }

    /**
     * Widens the int id to the long the interface method returns.
     */
    @Override
    public long getId() {
        return id;
    }
}
