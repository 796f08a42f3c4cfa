/*
 * Holds the reply to a member validation: a result code, error text, a web-account flag, a tag
 * read from the MemberIdTagg key, and the member's ProfileData. The Parcel constructor and
 * writeToParcel follow the same five-step order, with the profile nested as its own Parcelable.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ValidateMember implements Parcelable {

    public ValidateMember(){}

    protected ValidateMember(Parcel in) {
        ErrorDescription = in.readString();
        // Uses ProfileData's class loader to resolve the class name written by writeParcelable; a
        // profile that was null when written reads back as null.
        LoyaltyMember = in.readParcelable(ProfileData.class.getClassLoader());
        Result = in.readInt();
        IsWebAccountActivated = in.readByte() != 0;
        memberIdTag = in.readString();
    }

    /**
     * Only this field has an explicit key. Gson takes the other fields' keys from their exact
     * names, such as LoyaltyMember and IsWebAccountActivated.
     */
    @SerializedName("MemberIdTagg")
    private String memberIdTag;

    public static final Creator<ValidateMember> CREATOR = new Creator<ValidateMember>() {
        @Override
        public ValidateMember createFromParcel(Parcel in) {
            return new ValidateMember(in);
        }

        @Override
        public ValidateMember[] newArray(int size) {
            return new ValidateMember[size];
        }
    };

    public String getErrorDescription() {
        return ErrorDescription;
    }

    public ProfileData getLoyaltyMember() {
        return LoyaltyMember;
    }

    public int getResult() {
        return Result;
    }

    public boolean isWebAccountActivated() {
        return IsWebAccountActivated;
    }

    public void setErrorDescription(String errorDescription) {
        ErrorDescription = errorDescription;
    }

    public void setLoyaltyMember(ProfileData loyaltyMember) {
        LoyaltyMember = loyaltyMember;
    }

    public void setResult(int result) {
        Result = result;
    }

    public void setWebAccountActivated(boolean webAccountActivated) {
        IsWebAccountActivated = webAccountActivated;
    }

    private String ErrorDescription;
    private ProfileData LoyaltyMember;
    private int Result;

    public String getMemberIdTag() {
        return memberIdTag;
    }

    public void setMemberIdTag(String memberIdTag) {
        this.memberIdTag = memberIdTag;
    }

    private boolean IsWebAccountActivated;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ErrorDescription);
        // Writes the profile's class name and then its fields through ProfileData.writeToParcel,
        // passing flags on.
        dest.writeParcelable(LoyaltyMember, flags);
        dest.writeInt(Result);
        dest.writeByte((byte) (IsWebAccountActivated ? 1 : 0));
        dest.writeString(memberIdTag);
    }
}
