/*
 * Locates a seat as an area number plus row and column indexes, with an optional area category
 * code, and flattens these to and from a Parcel. Seat holds one Position for itself and a list of
 * them for the seats grouped with it.
 */
package com.torvelor.network.models.seatplanmodels;

import android.os.Parcel;
import android.os.Parcelable;

public class Position implements Parcelable {

    private int AreaNumber;

    private int RowIndex;

    private int ColumnIndex;

    private String AreaCategoryCode;

    public Position() {
    }

    /**
     * This constructor leaves AreaCategoryCode null; it can be filled in afterwards with
     * setAreaCategoryCode.
     */
    public Position(int areaNumber, int rowIndex, int columnIndex) {
        AreaNumber = areaNumber;
        RowIndex = rowIndex;
        ColumnIndex = columnIndex;
    }

    protected Position(Parcel in) {
        AreaNumber = in.readInt();
        RowIndex = in.readInt();
        ColumnIndex = in.readInt();
        // The code is written last and may be null; readString returns null for a null written
        // string, so the value survives the round trip.
        AreaCategoryCode = in.readString();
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

    /**
     * Seat uses this both through readParcelable for its own position and through
     * createTypedArrayList for SeatsInGroup.
     */
    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(AreaNumber);
        dest.writeInt(RowIndex);
        dest.writeInt(ColumnIndex);
        dest.writeString(AreaCategoryCode);
    }
}
