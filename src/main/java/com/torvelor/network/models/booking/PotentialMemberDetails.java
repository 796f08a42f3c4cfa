/*
 * Holds two consent flags, for contact and for profiling by third parties, and parcels each as one
 * byte. The no-argument constructor leaves both false. CompleteBookingArgs carries an instance
 * through writeValue and readValue.
 */
package com.torvelor.network.models.booking;

import android.os.Parcel;
import android.os.Parcelable;

public class PotentialMemberDetails implements Parcelable {
    private boolean AllowContactByThirdParty;
    private boolean AllowProfilingByThirdParty;

    public PotentialMemberDetails() { }

    public PotentialMemberDetails(boolean allowContactByThirdParty, boolean allowProfilingByThirdParty) {
        AllowContactByThirdParty = allowContactByThirdParty;
        AllowProfilingByThirdParty = allowProfilingByThirdParty;
    }

    public boolean isAllowContactByThirdParty() {
        return AllowContactByThirdParty;
    }

    public boolean isAllowProfilingByThirdParty() {
        return AllowProfilingByThirdParty;
    }

    public void setAllowContactByThirdParty(boolean allowContactByThirdParty) {
        AllowContactByThirdParty = allowContactByThirdParty;
    }

    public void setAllowProfilingByThirdParty(boolean allowProfilingByThirdParty) {
        AllowProfilingByThirdParty = allowProfilingByThirdParty;
    }


    /*
    PARCELABLE SECTION
     */

    protected PotentialMemberDetails(Parcel in){
        // Any non-zero byte reads as true. writeToParcel only writes 1 or 0, so both flags
        // round-trip exactly. Contact must be read before profiling to match the write order.
        AllowContactByThirdParty = in.readByte() != 0;
        AllowProfilingByThirdParty = in.readByte() != 0;
    }
    /**
     * Overwrites both flags of an existing instance, using the same byte order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in){
        AllowContactByThirdParty = in.readByte() != 0;
        AllowProfilingByThirdParty = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: contact true and profiling false writes the byte 1 and then the byte 0, two
        // bytes in all.
        dest.writeByte((byte) (AllowContactByThirdParty ? 1 : 0));
        dest.writeByte((byte) (AllowProfilingByThirdParty ? 1 : 0));
    }

    public static final Parcelable.Creator<PotentialMemberDetails> CREATOR = new Parcelable.Creator<PotentialMemberDetails>() {
        @Override
        public PotentialMemberDetails createFromParcel(Parcel source) {
            return new PotentialMemberDetails(source);
        }

        @Override
        public PotentialMemberDetails[] newArray(int size) {
            return new PotentialMemberDetails[size];
        }
    };
}
