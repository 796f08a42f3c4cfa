/*
 * Identifies one chosen seat by area category code, area number, row index and column index, and
 * can be passed between Android components as a Parcelable. Instances are built through the full
 * constructor or through the empty one plus setters.
 */
package com.torvelor.network.models.addtickets;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedSeat implements Parcelable {

    /**
     * Parceled with writeString, so a null code comes back as null after the round trip.
     */
    private String AreaCategoryCode;

    private int AreaNumber;

    private int RowIndex;

    private int ColumnIndex;

    /**
     * Row comes before column; both are ints, so swapped arguments compile without warning.
     */
    public SelectedSeat(String areaCategoryCode, int areaNumber, int rowIndex, int columnIndex) {
        AreaCategoryCode = areaCategoryCode;
        AreaNumber = areaNumber;
        RowIndex = rowIndex;
        ColumnIndex = columnIndex;
    }

    /**
     * Leaves the code null and the three ints 0 until setters run.
     */
    public SelectedSeat() {

    }

    public String getAreaCategoryCode() {
        return AreaCategoryCode;
    }

    public int getAreaNumber() {
        return AreaNumber;
    }

    public int getColumnIndex() {
        return ColumnIndex;
    }

    public int getRowIndex() {
        return RowIndex;
    }

    public void setAreaCategoryCode(String areaCategoryCode) {
        AreaCategoryCode = areaCategoryCode;
    }

    public void setAreaNumber(int areaNumber) {
        AreaNumber = areaNumber;
    }

    public void setColumnIndex(int columnIndex) {
        ColumnIndex = columnIndex;
    }

    public void setRowIndex(int rowIndex) {
        RowIndex = rowIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is code, area, row, column; the Parcel constructor reads in this same order.
        dest.writeString(this.AreaCategoryCode);
        dest.writeInt(this.AreaNumber);
        dest.writeInt(this.RowIndex);
        dest.writeInt(this.ColumnIndex);
    }

    protected SelectedSeat(Parcel in) {
        this.AreaCategoryCode = in.readString();
        this.AreaNumber = in.readInt();
        this.RowIndex = in.readInt();
        this.ColumnIndex = in.readInt();
    }

    public static final Parcelable.Creator<SelectedSeat> CREATOR = new Parcelable.Creator<SelectedSeat>() {
        @Override
        public SelectedSeat createFromParcel(Parcel source) {
            return new SelectedSeat(source);
        }

        @Override
        public SelectedSeat[] newArray(int size) {
            return new SelectedSeat[size];
        }
    };
}
