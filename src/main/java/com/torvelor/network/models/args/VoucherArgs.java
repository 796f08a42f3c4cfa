/*
 * Groups a session id, a cinema id, a user session id, a voucher code and an encInfo string, and
 * implements Parcelable so they can be handed between Android components. The voucher code is read
 * and set through getVoucherId and setVoucherId.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherArgs implements Parcelable {

	private String sessionId;
	private String cinemaId;
	private String userSessionId;
	private String voucherCode;
	private String encInfo;

	public VoucherArgs() {}

	/**
	 * Reads the four parceled strings in the same order writeToParcel writes them; encInfo is not
	 * part of the parcel, so it is null after unparceling.
	 */
	protected VoucherArgs(Parcel in) {
		sessionId = in.readString();
		cinemaId = in.readString();
		userSessionId = in.readString();
		voucherCode = in.readString();
	}

	public static final Creator<VoucherArgs> CREATOR = new Creator<VoucherArgs>() {
		@Override
		public VoucherArgs createFromParcel(Parcel in) {
			return new VoucherArgs(in);
		}

		@Override
		public VoucherArgs[] newArray(int size) {
			return new VoucherArgs[size];
		}
	};

	public String getCinemaId() {
		return cinemaId;
	}

	public String getEncInfo() {
		return encInfo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getUserSessionId() {
		return userSessionId;
	}

	/**
	 * Returns the voucherCode field; callers reach the code only through this name.
	 */
	public String getVoucherId() {
		return voucherCode;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public void setEncInfo(String encInfo) {
		this.encInfo = encInfo;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUserSessionId(String userSessionId) {
		this.userSessionId = userSessionId;
	}

	public void setVoucherId(String voucherCode) {
		this.voucherCode = voucherCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Writes sessionId first and voucherCode last, and this sequence has to stay in step with
		// the parcel constructor.
		parcel.writeString(sessionId);
		parcel.writeString(cinemaId);
		parcel.writeString(userSessionId);
		parcel.writeString(voucherCode);
	}
}
