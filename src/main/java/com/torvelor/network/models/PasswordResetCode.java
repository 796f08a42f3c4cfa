/*
 * Holds one password reset record as three strings: creation date, membership id and the code
 * itself. The only public constructor takes no arguments, so callers fill the record through
 * setters. It travels as a Parcelable whose read and write order is date, membership id, code.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordResetCode implements Parcelable {

    public static final Creator<PasswordResetCode> CREATOR = new Creator<PasswordResetCode>() {
        @Override
        public PasswordResetCode createFromParcel(Parcel in) {
            return new PasswordResetCode(in);
        }

        @Override
        public PasswordResetCode[] newArray(int size) {
            return new PasswordResetCode[size];
        }
    };
    /**
     * The field names start with a capital letter, unlike the setter parameters. Any field that is
     * never set stays null and is parceled as null.
     */
    private String DateCreated;
    private String MembershipId;
    private String ResetCode;

    public PasswordResetCode() {
    }

    protected PasswordResetCode(Parcel in) {
        DateCreated = in.readString();
        MembershipId = in.readString();
        ResetCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public String getMembershipId() {
        return MembershipId;
    }

    public String getResetCode() {
        return ResetCode;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public void setMembershipId(String membershipId) {
        MembershipId = membershipId;
    }

    public void setResetCode(String resetCode) {
        ResetCode = resetCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DateCreated);
        dest.writeString(MembershipId);
        dest.writeString(ResetCode);
    }
}
