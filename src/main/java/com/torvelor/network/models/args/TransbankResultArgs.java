/*
 * Carries five strings for a token, a user session id and a user's name, e-mail and phone, plus an
 * encInfo string, all read and set through plain getters and setters. It implements Parcelable so
 * an instance can be passed between Android components, and the parcel constructor reads the
 * strings in exactly the order writeToParcel writes them.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class TransbankResultArgs implements Parcelable {

	private String encInfo;
	private String tokenWs;
	private String UserSessionId;
	private String userName;
	private String userEMail;
	private String userPhone;

	public TransbankResultArgs() {}

	/**
	 * Reads the fields in the same sequence writeToParcel writes them, so changing one order
	 * without the other shifts every later value into the wrong field. encInfo is not read here,
	 * so it stays null in a copy rebuilt from a parcel.
	 */
	protected TransbankResultArgs(Parcel in) {
		tokenWs = in.readString();
		UserSessionId = in.readString();
		userName = in.readString();
		userEMail = in.readString();
		userPhone = in.readString();
	}

	public static final Creator<TransbankResultArgs> CREATOR = new Creator<TransbankResultArgs>() {
		@Override
		public TransbankResultArgs createFromParcel(Parcel in) {
			return new TransbankResultArgs(in);
		}

		@Override
		public TransbankResultArgs[] newArray(int size) {
			return new TransbankResultArgs[size];
		}
	};

	public String getEncInfo() {
		return encInfo;
	}

	public String getTokenWs() {
		return tokenWs;
	}

	public String getUserEMail() {
		return userEMail;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String getUserSessionId() {
		return UserSessionId;
	}

	public void setEncInfo(String encInfo) {
		this.encInfo = encInfo;
	}

	public void setTokenWs(String tokenWs) {
		this.tokenWs = tokenWs;
	}

	public void setUserEMail(String userEMail) {
		this.userEMail = userEMail;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public void setUserSessionId(String userSessionId) {
		UserSessionId = userSessionId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(tokenWs);
		parcel.writeString(UserSessionId);
		parcel.writeString(userName);
		parcel.writeString(userEMail);
		parcel.writeString(userPhone);
	}
}
