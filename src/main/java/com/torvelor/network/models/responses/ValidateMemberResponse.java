/*
 * Holds the result of a member check: an error text, a result code, a status code, an activation
 * flag, a nested LoyaltyMemberResponse and a tag string. Two fields take Gson keys that differ
 * from their names through @SerializedName, and the rest match by field name. writeToParcel and
 * the Parcel constructor exchange six values in a fixed order, with the nested object carried by
 * writeParcelable.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ValidateMemberResponse implements Parcelable {

	private String ErrorDescription;
	private int Result;
	/**
	 * Gson reads this field from MemberStatus; without the annotation it would look for the key
	 * memberStatus.
	 */
	@SerializedName("MemberStatus")
	private int memberStatus;
	private boolean IsWebAccountActivated;
	private LoyaltyMemberResponse LoyaltyMember;
	/**
	 * Maps the JSON key MemberIdTagg, spelled as it stands, onto memberIdTag.
	 */
	@SerializedName("MemberIdTagg")
	private String memberIdTag;

	public ValidateMemberResponse() {
	}

	public ValidateMemberResponse(String errorDescription, int result, boolean isWebAccountActivated, LoyaltyMemberResponse loyaltyMember, String memberIdTag) {
		ErrorDescription = errorDescription;
		Result = result;
		IsWebAccountActivated = isWebAccountActivated;
		LoyaltyMember = loyaltyMember;
		this.memberIdTag = memberIdTag;
	}

	/**
	 * Reads a string, two ints, one byte, the nested object and then a string. readParcelable uses
	 * LoyaltyMemberResponse's class loader to resolve the class name stored in the parcel, and it
	 * returns null if null was written.
	 */
	protected ValidateMemberResponse(Parcel in) {
		ErrorDescription = in.readString();
		Result = in.readInt();
		memberStatus = in.readInt();
		IsWebAccountActivated = in.readByte() != 0;
		LoyaltyMember = in.readParcelable(LoyaltyMemberResponse.class.getClassLoader());
		memberIdTag = in.readString();
	}

	public String getErrorDescription() {
		return ErrorDescription;
	}

	public LoyaltyMemberResponse getLoyaltyMember() {
		return LoyaltyMember;
	}

	public String getMemberIdTag() {
		return memberIdTag;
	}

	public int getMemberStatus() {
		return memberStatus;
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

	public void setLoyaltyMember(LoyaltyMemberResponse loyaltyMember) {
		LoyaltyMember = loyaltyMember;
	}

	public void setMemberIdTag(String memberIdTag) {
		this.memberIdTag = memberIdTag;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public void setResult(int result) {
		Result = result;
	}

	public void setWebAccountActivated(boolean webAccountActivated) {
		IsWebAccountActivated = webAccountActivated;
	}

	public static final Creator<ValidateMemberResponse> CREATOR = new Creator<ValidateMemberResponse>() {
		@Override
		public ValidateMemberResponse createFromParcel(Parcel in) {
			return new ValidateMemberResponse(in);
		}

		@Override
		public ValidateMemberResponse[] newArray(int size) {
			return new ValidateMemberResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ErrorDescription);
		dest.writeInt(Result);
		dest.writeInt(memberStatus);
		dest.writeByte((byte) (IsWebAccountActivated ? 1 : 0));
		// writeParcelable stores the object's class name before its contents and accepts null,
		// which is why the reader needs a class loader; flags pass through to the nested write.
		dest.writeParcelable(LoyaltyMember, flags);
		dest.writeString(memberIdTag);
	}
}
