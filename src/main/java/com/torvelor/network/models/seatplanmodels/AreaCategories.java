/*
 * Holds the seat allocation counts for one area category plus an in-seat delivery flag, and
 * flattens them to and from a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: the code, then the three counts, then the flag. Adding or reordering
 * a field means changing both places together, or every later field is read from the wrong offset.
 * The class does not check that the allocated and not-allocated counts add up to the seats to
 * allocate; each count is stored as given.
 */
package com.torvelor.network.models.seatplanmodels;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaCategories implements Parcelable {

    private String AreaCategoryCode;

    private int SeatsToAllocate;

    private int SeatsAllocatedCount;

    private int SeatsNotAllocatedCount;

    private boolean IsInSeatDeliveryEnabled;

    public AreaCategories() {
    }

    public AreaCategories(String areaCategoryCode, int seatsToAllocate, int seatsAllocatedCount, int seatsNotAllocatedCount, boolean isInSeatDeliveryEnabled) {
        AreaCategoryCode = areaCategoryCode;
        SeatsToAllocate = seatsToAllocate;
        SeatsAllocatedCount = seatsAllocatedCount;
        SeatsNotAllocatedCount = seatsNotAllocatedCount;
        IsInSeatDeliveryEnabled = isInSeatDeliveryEnabled;
    }

    protected AreaCategories(Parcel in) {
        AreaCategoryCode = in.readString();
        SeatsToAllocate = in.readInt();
        SeatsAllocatedCount = in.readInt();
        SeatsNotAllocatedCount = in.readInt();
        // The boolean travels as one byte; any nonzero byte reads back as true, and writeToParcel
        // only ever writes 1 or 0.
        IsInSeatDeliveryEnabled = in.readByte() != 0;
    }

    /**
     * SeatLayoutData passes this to createTypedArrayList to rebuild each category; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<AreaCategories> CREATOR = new Creator<AreaCategories>() {
        @Override
        public AreaCategories createFromParcel(Parcel in) {
            return new AreaCategories(in);
        }

        @Override
        public AreaCategories[] newArray(int size) {
            return new AreaCategories[size];
        }
    };

    public String getAreaCategoryCode() {
        return AreaCategoryCode;
    }

    public int getSeatsAllocatedCount() {
        return SeatsAllocatedCount;
    }

    public int getSeatsNotAllocatedCount() {
        return SeatsNotAllocatedCount;
    }

    public int getSeatsToAllocate() {
        return SeatsToAllocate;
    }

    public boolean isInSeatDeliveryEnabled() {
        return IsInSeatDeliveryEnabled;
    }

    public void setAreaCategoryCode(String areaCategoryCode) {
        AreaCategoryCode = areaCategoryCode;
    }

    public void setInSeatDeliveryEnabled(boolean inSeatDeliveryEnabled) {
        IsInSeatDeliveryEnabled = inSeatDeliveryEnabled;
    }

    public void setSeatsAllocatedCount(int seatsAllocatedCount) {
        SeatsAllocatedCount = seatsAllocatedCount;
    }

    public void setSeatsNotAllocatedCount(int seatsNotAllocatedCount) {
        SeatsNotAllocatedCount = seatsNotAllocatedCount;
    }

    public void setSeatsToAllocate(int seatsToAllocate) {
        SeatsToAllocate = seatsToAllocate;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AreaCategoryCode);
        dest.writeInt(SeatsToAllocate);
        dest.writeInt(SeatsAllocatedCount);
        dest.writeInt(SeatsNotAllocatedCount);
        // Mirror of the byte read in the Parcel constructor: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (IsInSeatDeliveryEnabled ? 1 : 0));
    }
}
