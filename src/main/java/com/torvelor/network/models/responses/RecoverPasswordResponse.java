/*
 * Holds the reply to a password-recovery request: a PasswordResetCode, which may be null, and two
 * booleans for a member that was not found or could not be uniquely identified. The class has only
 * the empty and the Parcel constructors, so any other instance is filled in through its setters.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.PasswordResetCode;

public class RecoverPasswordResponse implements Parcelable {

    public static final Creator<RecoverPasswordResponse> CREATOR = new Creator<RecoverPasswordResponse>() {
        @Override
        public RecoverPasswordResponse createFromParcel(Parcel source) {
            return new RecoverPasswordResponse(source);
        }

        @Override
        public RecoverPasswordResponse[] newArray(int size) {
            return new RecoverPasswordResponse[size];
        }
    };
    /**
     * The field and its type share a name, so the setter and the Parcel constructor spell out the
     * type's full package name.
     */
    private PasswordResetCode PasswordResetCode;
    private boolean MemberNotFound;
    private boolean UniqueMemberCannotBeIdentified;

    public RecoverPasswordResponse() {
    }

    protected RecoverPasswordResponse(Parcel in) {
        // Passing the type's class loader lets the parcel find the nested class. The object is
        // read first and the two flag bytes after it, matching writeToParcel.
        this.PasswordResetCode = in.readParcelable(com.torvelor.network.models.PasswordResetCode.class.getClassLoader());
        this.MemberNotFound = in.readByte() != 0;
        this.UniqueMemberCannotBeIdentified = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PasswordResetCode getPasswordResetCode() {
        return PasswordResetCode;
    }

    public boolean isMemberNotFound() {
        return MemberNotFound;
    }

    public boolean isUniqueMemberCannotBeIdentified() {
        return UniqueMemberCannotBeIdentified;
    }

    public void setMemberNotFound(boolean memberNotFound) {
        MemberNotFound = memberNotFound;
    }

    public void setPasswordResetCode(com.torvelor.network.models.PasswordResetCode passwordResetCode) {
        PasswordResetCode = passwordResetCode;
    }

    public void setUniqueMemberCannotBeIdentified(boolean uniqueMemberCannotBeIdentified) {
        UniqueMemberCannotBeIdentified = uniqueMemberCannotBeIdentified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.PasswordResetCode, flags);
        // Each flag takes one byte, 1 or 0, and is read back with a non-zero test; swapping the
        // two lines on one side only would silently exchange the flags.
        dest.writeByte(this.MemberNotFound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.UniqueMemberCannotBeIdentified ? (byte) 1 : (byte) 0);
    }
}
