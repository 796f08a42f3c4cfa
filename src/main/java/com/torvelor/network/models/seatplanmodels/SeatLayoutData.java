/*
 * Top-level seat layout: left, right and top boundaries, the screen's start and width, a list of
 * areas and a list of area categories. Parcelling it writes the five ints and then both lists,
 * which recursively flattens every area, row, seat and position below it, so the work grows with
 * the number of seats. The Parcel constructor reads the same sequence back, and areas must be read
 * before areaCategories because that is the write order.
 */
package com.torvelor.network.models.seatplanmodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SeatLayoutData implements Parcelable {

    private int BoundaryLeft;

    private int BoundaryRight;

    private int BoundaryTop;

    private int ScreenStart;

    private int ScreenWidth;

    /**
     * Both lists are kept by reference, as passed to the constructor or setter, and no check here
     * stops them being null.
     */
    private ArrayList<Areas> areas;

    private ArrayList<AreaCategories> areaCategories;

    public SeatLayoutData() {
    }

    public SeatLayoutData(int boundaryLeft, int boundaryRight, int boundaryTop, int screenStart, int screenWidth, ArrayList<Areas> areas, ArrayList<AreaCategories> areaCategories) {
        BoundaryLeft = boundaryLeft;
        BoundaryRight = boundaryRight;
        BoundaryTop = boundaryTop;
        ScreenStart = screenStart;
        ScreenWidth = screenWidth;
        this.areas = areas;
        this.areaCategories = areaCategories;
    }

    protected SeatLayoutData(Parcel in) {
        BoundaryLeft = in.readInt();
        BoundaryRight = in.readInt();
        BoundaryTop = in.readInt();
        ScreenStart = in.readInt();
        ScreenWidth = in.readInt();
        // Each list is preceded in the stream by its length, or -1 for null, which
        // createTypedArrayList turns back into null rather than an empty list.
        areas = in.createTypedArrayList(Areas.CREATOR);
        areaCategories = in.createTypedArrayList(AreaCategories.CREATOR);
    }

    /**
     * SeatPlan reaches this through readParcelable, using this class's loader.
     */
    public static final Creator<SeatLayoutData> CREATOR = new Creator<SeatLayoutData>() {
        @Override
        public SeatLayoutData createFromParcel(Parcel in) {
            return new SeatLayoutData(in);
        }

        @Override
        public SeatLayoutData[] newArray(int size) {
            return new SeatLayoutData[size];
        }
    };

    public ArrayList<AreaCategories> getAreaCategories() {
        return areaCategories;
    }

    public ArrayList<Areas> getAreas() {
        return areas;
    }

    public int getBoundaryLeft() {
        return BoundaryLeft;
    }

    public int getBoundaryRight() {
        return BoundaryRight;
    }

    public int getBoundaryTop() {
        return BoundaryTop;
    }

    public int getScreenStart() {
        return ScreenStart;
    }

    public int getScreenWidth() {
        return ScreenWidth;
    }

    public void setAreaCategories(ArrayList<AreaCategories> areaCategories) {
        this.areaCategories = areaCategories;
    }

    public void setAreas(ArrayList<Areas> areas) {
        this.areas = areas;
    }

    public void setBoundaryLeft(int boundaryLeft) {
        BoundaryLeft = boundaryLeft;
    }

    public void setBoundaryRight(int boundaryRight) {
        BoundaryRight = boundaryRight;
    }

    public void setBoundaryTop(int boundaryTop) {
        BoundaryTop = boundaryTop;
    }

    public void setScreenStart(int screenStart) {
        ScreenStart = screenStart;
    }

    public void setScreenWidth(int screenWidth) {
        ScreenWidth = screenWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(BoundaryLeft);
        dest.writeInt(BoundaryRight);
        dest.writeInt(BoundaryTop);
        dest.writeInt(ScreenStart);
        dest.writeInt(ScreenWidth);
        // Areas then areaCategories is the order the Parcel constructor depends on.
        dest.writeTypedList(areas);
        dest.writeTypedList(areaCategories);
    }
}
