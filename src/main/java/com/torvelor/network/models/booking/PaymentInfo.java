/*
 * Holds a customer tax name and tax number for a booking payment and parcels them as two strings,
 * name first and number second. CompleteBookingArgs nests it with writeParcelable and reads it
 * back through this class's CREATOR.
 */
package com.torvelor.network.models.booking;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfo implements Parcelable {
    private String CustomerTaxName;
    private String CustomerTaxNumber;

    public PaymentInfo() { }

    public PaymentInfo(String customerTaxName, String customerTaxNumber) {
        CustomerTaxName = customerTaxName;
        CustomerTaxNumber = customerTaxNumber;
    }

    public String getCustomerTaxName() {
        return CustomerTaxName;
    }

    public String getCustomerTaxNumber() {
        return CustomerTaxNumber;
    }

    public void setCustomerTaxName(String customerTaxName) {
        CustomerTaxName = customerTaxName;
    }

    public void setCustomerTaxNumber(String customerTaxNumber) {
        CustomerTaxNumber = customerTaxNumber;
    }

    /*
    PARCELABLE SECTION
     */

    protected PaymentInfo(Parcel in){
        // Order must match writeToParcel: tax name, then tax number. Swapping one side alone
        // exchanges the two values with no error, since both are strings.
        CustomerTaxName = in.readString();
        CustomerTaxNumber = in.readString();
    }
    /**
     * Overwrites both fields of an existing instance, in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in){
        CustomerTaxName = in.readString();
        CustomerTaxNumber = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CustomerTaxName);
        dest.writeString(CustomerTaxNumber);
    }

    /**
     * readParcelable in CompleteBookingArgs reaches this through the class name written with each
     * PaymentInfo, then rebuilds through the protected constructor.
     */
    public static final Parcelable.Creator<PaymentInfo> CREATOR = new Parcelable.Creator<PaymentInfo>() {

        @Override
        public PaymentInfo createFromParcel(Parcel source) {
            return new PaymentInfo(source);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
