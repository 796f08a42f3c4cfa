/*
 * Bundles a member login, a password and a user session id, plus an encInfo string, and implements
 * Parcelable so the values can move between Android components. Only the login, password and
 * session id go through the parcel, in that fixed order.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidateMemberArgs implements Parcelable{

	private String encInfo;
	private String MemberLogin;
	private String MemberPassword;
	private String UserSessionId;

	public ValidateMemberArgs() {}

	/**
	 * The parameter order is login, password, session id, and encInfo stays null until setEncInfo
	 * is called.
	 */
	public ValidateMemberArgs(String loginMember, String passwordMember, String userSessionId) {
		MemberLogin = loginMember;
		MemberPassword = passwordMember;
		UserSessionId = userSessionId;
	}

	/**
	 * Must read in the same order writeToParcel writes; swapping two reads would put the password
	 * into the login field without any error.
	 */
	protected ValidateMemberArgs(Parcel in) {
		MemberLogin = in.readString();
		MemberPassword = in.readString();
		UserSessionId = in.readString();
	}

	public String getEncInfo() { return encInfo; }

	public String getMemberLogin() {
		return MemberLogin;
	}

	public String getMemberPassword() {
		return MemberPassword;
	}

	public String getUserSessionId() {
		return UserSessionId;
	}

	public void setEncInfo(String encInfo) {
		this.encInfo = encInfo;
	}

	public void setMemberLogin(String memberLogin) {
		MemberLogin = memberLogin;
	}

	public void setMemberPassword(String memberPassword) {
		this.MemberPassword = memberPassword;
	}

	public void setUserSessionId(String userSessionId) {
		this.UserSessionId = userSessionId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(MemberLogin);
		parcel.writeString(MemberPassword);
		parcel.writeString(UserSessionId);
	}

	public static final Creator<ValidateMemberArgs> CREATOR = new Creator<ValidateMemberArgs>() {
		@Override
		public ValidateMemberArgs createFromParcel(Parcel in) {
			return new ValidateMemberArgs(in);
		}

		@Override
		public ValidateMemberArgs[] newArray(int size) {
			return new ValidateMemberArgs[size];
		}
	};
}
