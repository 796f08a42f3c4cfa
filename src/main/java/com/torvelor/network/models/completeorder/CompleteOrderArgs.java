/*
 * Carries a complete-order body between Android components as a Parcel. The two request objects
 * are stored inside it with Java serialization, and the encrypted string sits beside them.
 */
package com.torvelor.network.models.completeorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of complete-order: the order and the PayU request. encInfo holds the encrypted JSON of
 * the two once it is set, and stays out of that JSON while null.
 */
public class CompleteOrderArgs implements Parcelable {

    private CompleteOrderIn completeOrderIn;
    private PayURequest payURequest;
    private String encInfo;

    /**
     * Leaves encInfo null until setEncInfo is called.
     */
    public CompleteOrderArgs(CompleteOrderIn completeOrderIn, PayURequest payURequest) {
        this.completeOrderIn = completeOrderIn;
        this.payURequest = payURequest;
    }

    /**
     * Reads the two Serializable objects and then encInfo, in the order writeToParcel writes them;
     * if that order changes, the casts fail with ClassCastException.
     */
    protected CompleteOrderArgs(Parcel in) {
        completeOrderIn = (CompleteOrderIn) in.readSerializable();
        payURequest = (PayURequest) in.readSerializable();
        encInfo = in.readString();
    }

    public String getEncInfo() {
        return encInfo;
    }

    public void setEncInfo(String encInfo) {
        this.encInfo = encInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(completeOrderIn);
        dest.writeSerializable(payURequest);
        // writeString accepts null, so an unset encInfo comes back as null after the round trip.
        dest.writeString(encInfo);
    }

    public static final Creator<CompleteOrderArgs> CREATOR = new Creator<CompleteOrderArgs>() {
        @Override
        public CompleteOrderArgs createFromParcel(Parcel in) {
            return new CompleteOrderArgs(in);
        }

        @Override
        public CompleteOrderArgs[] newArray(int size) {
            return new CompleteOrderArgs[size];
        }
    };
}
