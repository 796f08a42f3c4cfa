/*
 * Adds a SeatLayoutData to the fields of BaseResponseObject. In the Parcel the base class's fields
 * come first and the layout second, both when writing and when reading.
 */
package com.torvelor.network.models.seatplanmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.BaseResponseObject;

public class SeatPlan extends BaseResponseObject {

    private SeatLayoutData SeatLayoutData;

    public SeatPlan() {
    }

    public SeatPlan(String value, String message, SeatLayoutData seatLayoutData) {
        super(value, message);
        SeatLayoutData = seatLayoutData;
    }

    protected SeatPlan(Parcel in) {
        // super(in) must run first and consume exactly what super.writeToParcel wrote, or the
        // layout read starts at the wrong offset.
        super(in);
        SeatLayoutData = in.readParcelable(SeatLayoutData.class.getClassLoader());
    }

    public static final Parcelable.Creator<SeatPlan> CREATOR = new Parcelable.Creator<SeatPlan>() {
        @Override
        public SeatPlan createFromParcel(Parcel in) {
            return new SeatPlan(in);
        }

        @Override
        public SeatPlan[] newArray(int size) {
            return new SeatPlan[size];
        }
    };

    public SeatLayoutData getSeatLayoutData() {
        return SeatLayoutData;
    }

    public void setSeatLayoutData(SeatLayoutData seatLayoutData) {
        SeatLayoutData = seatLayoutData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name ahead of the layout, which readParcelable uses to
        // pick the CREATOR; a null layout is read back as null.
        dest.writeParcelable(SeatLayoutData, flags);
    }
}
