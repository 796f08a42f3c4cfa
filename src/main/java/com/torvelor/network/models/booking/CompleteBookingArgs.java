/*
 * Holds the values sent to complete a booking (a session id, a PaymentInfo, a customer email, an
 * encInfo string and a PotentialMemberDetails) and carries them between Android components as a
 * Parcelable. writeToParcel flattens the five fields in a fixed order. CREATOR rebuilds a new
 * instance through the protected Parcel constructor, while readFromParcel refills an existing one.
 * Both nested objects are Parcelable too, so their own field order travels inside this stream.
 */
package com.torvelor.network.models.booking;

import android.os.Parcel;
import android.os.Parcelable;

public class CompleteBookingArgs implements Parcelable {
    private String UserSessionId;
    private PaymentInfo PaymentInfo;
    private String CustomerEmail;
    private String encInfo;
    private PotentialMemberDetails PotentialMemberDetails;

    public CompleteBookingArgs() { }

    /**
     * Leaves encInfo null; only setEncInfo sets it. A null string is written and read back as
     * null.
     */
    public CompleteBookingArgs(String userSessionId, com.torvelor.network.models.booking.PaymentInfo paymentInfo, String customerEmail, PotentialMemberDetails potentialMemberDetails) {
        UserSessionId = userSessionId;
        PaymentInfo = paymentInfo;
        CustomerEmail = customerEmail;
        PotentialMemberDetails = potentialMemberDetails;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public String getEncInfo() {
        return encInfo;
    }

    public PaymentInfo getPaymentInfoObject() {
        return PaymentInfo;
    }

    public PotentialMemberDetails getPotentialMemberDetails() {
        return PotentialMemberDetails;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public void setEncInfo(String encInfo) {
        this.encInfo = encInfo;
    }

    public void setPaymentInfoObject(PaymentInfo paymentInfo) {
        PaymentInfo = paymentInfo;
    }

    public void setPotentialMemberDetails(PotentialMemberDetails potentialMemberDetails) {
        PotentialMemberDetails = potentialMemberDetails;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }





    /*
        PARCELABLE SECTION
     */

    protected CompleteBookingArgs(Parcel in){
        // Reads must follow the exact order writeToParcel writes: session id, payment info, email,
        // enc info, member details.
        // Reordering one side alone hands each field another's value with no error.
        UserSessionId   = in.readString();
        PaymentInfo = in.readParcelable(PaymentInfo.class.getClassLoader());
        CustomerEmail   = in.readString();
        encInfo = in.readString();
        PotentialMemberDetails = (PotentialMemberDetails) in.readValue(PotentialMemberDetails.class.getClassLoader());

    }
    /**
     * Refills this instance in the same order as the Parcel constructor, overwriting all five
     * fields. The parcel must be positioned at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel in){
        UserSessionId   = in.readString();
        PaymentInfo = in.readParcelable(PaymentInfo.class.getClassLoader());
        CustomerEmail   = in.readString();
        encInfo = in.readString();
        PotentialMemberDetails = (PotentialMemberDetails) in.readValue(PotentialMemberDetails.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        // Zero means none of the fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserSessionId);
        // writeParcelable stores the class name before PaymentInfo's fields, which is why the
        // reader passes PaymentInfo's class loader. A null PaymentInfo is written as a null name
        // and read back as null.
        dest.writeParcelable(PaymentInfo,flags);
        dest.writeString(CustomerEmail);
        dest.writeString(encInfo);
        // writeValue prefixes a type tag, so the matching readValue returns an Object that the
        // reader casts back to PotentialMemberDetails.
        dest.writeValue(PotentialMemberDetails);
    }

    /**
     * Android calls createFromParcel to rebuild an instance from the data writeToParcel produced,
     * and newArray to size arrays of this type.
     */
    public static final Parcelable.Creator<CompleteBookingArgs> CREATOR = new Parcelable.Creator<CompleteBookingArgs>() {


        @Override
        public CompleteBookingArgs createFromParcel(Parcel source) {
            return new CompleteBookingArgs(source);
        }

        @Override
        public CompleteBookingArgs[] newArray(int size) {
            return new CompleteBookingArgs[size];
        }
    };

}
