/*
 * Holds one pair of integer rates, general and special, for a format type string, and parcels the
 * three values in a fixed order.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class FormatsRateDaysInfo implements Parcelable {

    /**
     * Plain ints with no unit or range rule in this class; the default constructor leaves both at
     * 0 and type null.
     */
    int generalRate;
    int specialRate;
    String type;


    public FormatsRateDaysInfo(){}

    public FormatsRateDaysInfo(int generalRate, int specialRate, String type){
        this.generalRate=generalRate;
        this.specialRate=specialRate;
        this.type=type;
    }


    /**
     * Reads generalRate, specialRate, then type, matching writeToParcel. Swapping the two int
     * reads would silently swap the rates, since both are ints.
     */
    protected FormatsRateDaysInfo(Parcel in) {
        generalRate = in.readInt();
        specialRate = in.readInt();
        type = in.readString();
    }

    public static final Creator<FormatsRateDaysInfo> CREATOR = new Creator<FormatsRateDaysInfo>() {
        @Override
        public FormatsRateDaysInfo createFromParcel(Parcel in) {
            return new FormatsRateDaysInfo(in);
        }

        @Override
        public FormatsRateDaysInfo[] newArray(int size) {
            return new FormatsRateDaysInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(generalRate);
        dest.writeInt(specialRate);
        dest.writeString(type);
    }

    public int getGeneralRate() {
        return generalRate;
    }

    public int getSpecialRate() {
        return specialRate;
    }

    public String getType() {
        return type;
    }

    public void setGeneralRate(int generalRate) {
        this.generalRate=generalRate;
    }

    public void setSpecialRate(int specialRate) {
        this.specialRate=specialRate;
    }

    public void setType(String type) {
        this.type=type;
    }
}
