/*
 * Describes one area of a seat plan: its number, category code, descriptions, seat count, two
 * flags, a rectangle given by left, top, height and width, and its rows with row and column
 * counts. Objects are filled through setters, through the full constructor, or by the Parcel
 * constructor, which must read in the same order writeToParcel writes. Rows contain Seat objects,
 * so parcelling an area flattens the whole row and seat tree beneath it. getCapitalizedDescription
 * is the only method that derives a value rather than returning a stored one.
 */
package com.torvelor.network.models.seatplanmodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Areas implements Parcelable {

    private int Number;

    private String AreaCategoryCode;

    private String Description;

    private String DescriptionAlt;

    private int NumberOfSeats;

    private boolean IsAllocatedSeating;

    private boolean HasSofaSeatingEnabled;

    private int Left;

    private int Top;

    private int Height;

    private int Width;

    private ArrayList<Row> Rows;

    /**
     * RowCount and ColumnCount are stored independently of Rows; nothing here keeps RowCount equal
     * to Rows.size().
     */
    private int RowCount;

    private int ColumnCount;

    public Areas() {
    }

    public Areas(int number, String areaCategoryCode, String description, String descriptionAlt, int numberOfSeats, boolean isAllocatedSeating, boolean hasSofaSeatingEnabled, int left, int top, int height, int width, ArrayList<Row> rows, int rowCount, int columnCount) {
        Number = number;
        AreaCategoryCode = areaCategoryCode;
        Description = description;
        DescriptionAlt = descriptionAlt;
        NumberOfSeats = numberOfSeats;
        IsAllocatedSeating = isAllocatedSeating;
        HasSofaSeatingEnabled = hasSofaSeatingEnabled;
        Left = left;
        Top = top;
        Height = height;
        Width = width;
        // The list is kept by reference rather than copied, so later changes to the caller's list
        // show up here too.
        Rows = rows;
        RowCount = rowCount;
        ColumnCount = columnCount;
    }

    protected Areas(Parcel in) {
        Number = in.readInt();
        AreaCategoryCode = in.readString();
        Description = in.readString();
        DescriptionAlt = in.readString();
        NumberOfSeats = in.readInt();
        IsAllocatedSeating = in.readByte() != 0;
        HasSofaSeatingEnabled = in.readByte() != 0;
        Left = in.readInt();
        Top = in.readInt();
        Height = in.readInt();
        Width = in.readInt();
        // Row.CREATOR rebuilds each row, and each row rebuilds its seats; a Rows list written as
        // null comes back as null.
        Rows = in.createTypedArrayList(Row.CREATOR);
        RowCount = in.readInt();
        ColumnCount = in.readInt();
    }


    public String getAreaCategoryCode() {
        return AreaCategoryCode;
    }

    /**
     * Upper-cases the first character and lower-cases the rest, both in the default locale:
     * "STANDARD" gives "Standard" and "vip LOUNGE" gives "Vip lounge".
     */
    public String getCapitalizedDescription(){
        try {
            return getDescription().substring(0, 1).toUpperCase() + getDescription().substring(1).toLowerCase();
        } catch (Exception e){
            return getDescription();
        }
    }

    public int getColumnCount() {
        return ColumnCount;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAlt() {
        return DescriptionAlt;
    }

    public int getHeight() {
        return Height;
    }

    public int getLeft() {
        return Left;
    }

    public int getNumber() {
        return Number;
    }

    public int getNumberOfSeats() {
        return NumberOfSeats;
    }

    public int getRowCount() {
        return RowCount;
    }

    public ArrayList<Row> getRows() {
        return Rows;
    }

    public int getTop() {
        return Top;
    }

    public int getWidth() {
        return Width;
    }

    public boolean isAllocatedSeating() {
        return IsAllocatedSeating;
    }

    public boolean isHasSofaSeatingEnabled() {
        return HasSofaSeatingEnabled;
    }

    public void setAllocatedSeating(boolean allocatedSeating) {
        IsAllocatedSeating = allocatedSeating;
    }

    public void setAreaCategoryCode(String areaCategoryCode) {
        AreaCategoryCode = areaCategoryCode;
    }

    public void setColumnCount(int columnCount) {
        ColumnCount = columnCount;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAlt(String descriptionAlt) {
        DescriptionAlt = descriptionAlt;
    }

    public void setHasSofaSeatingEnabled(boolean hasSofaSeatingEnabled) {
        HasSofaSeatingEnabled = hasSofaSeatingEnabled;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setLeft(int left) {
        Left = left;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public void setNumberOfSeats(int numberOfSeats) {
        NumberOfSeats = numberOfSeats;
    }

    public void setRowCount(int rowCount) {
        RowCount = rowCount;
    }

    public void setRows(ArrayList<Row> rows) {
        Rows = rows;
    }

    public void setTop(int top) {
        Top = top;
    }

    public void setWidth(int width) {
        Width = width;
    }

    /**
     * SeatLayoutData passes this to createTypedArrayList to rebuild its list of areas.
     */
    public static final Creator<Areas> CREATOR = new Creator<Areas>() {
        @Override
        public Areas createFromParcel(Parcel in) {
            return new Areas(in);
        }

        @Override
        public Areas[] newArray(int size) {
            return new Areas[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Number);
        dest.writeString(AreaCategoryCode);
        dest.writeString(Description);
        dest.writeString(DescriptionAlt);
        dest.writeInt(NumberOfSeats);
        // Each boolean takes one byte, 1 or 0, and the Parcel constructor reads any nonzero byte
        // as true.
        dest.writeByte((byte) (IsAllocatedSeating ? 1 : 0));
        dest.writeByte((byte) (HasSofaSeatingEnabled ? 1 : 0));
        dest.writeInt(Left);
        dest.writeInt(Top);
        dest.writeInt(Height);
        dest.writeInt(Width);
        // Rows sits between Width and RowCount in the stream, so the Parcel constructor must call
        // createTypedArrayList at that same point.
        dest.writeTypedList(Rows);
        dest.writeInt(RowCount);
        dest.writeInt(ColumnCount);
    }
}
