/*
 * Holds a ticket type's title, subtitle and two flags, and exposes them through TicketInterface:
 * the title is the ticket name, the subtitle the description, and the second flag the
 * loyalty-member availability. It can also be passed between Android components as a Parcelable,
 * written and read field by field in one fixed order.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketType implements TicketInterface, Parcelable {

	private String mTicketTypeTitle;

	private String mTicketTypeSubtitle;

	private boolean mIsHeader;

	private boolean mIsUserType;

	public TicketType(String ticketTypeTitle, String ticketTypeSubtitle) {
		mTicketTypeTitle = ticketTypeTitle;
		mTicketTypeSubtitle = ticketTypeSubtitle;
	}

	public void setTicketTypeSubtitle(String ticketTypeSubtitle) {
		mTicketTypeSubtitle = ticketTypeSubtitle;
	}

	@Override
	public String getTicketDescription() {
		return mTicketTypeSubtitle;
	}

	@Override
	public int getTicketId() {
		// Every instance reports id 0, since no id is stored or parceled.
		return 0;
	}

	@Override
	public String getTicketName() {
		return mTicketTypeTitle;
	}

	@Override
	public boolean isAvailableForLoyaltyMembersOnly() {
		return mIsUserType;
	}

	@Override
	public boolean isHeader() {
		return mIsHeader;
	}

	@Override
	public void setIsAvailableForLoyaltyMembersOnly(boolean isUserType) {
		mIsUserType = isUserType;
	}

	@Override
	public void setIsHeader(boolean isHeader) {
		mIsHeader = isHeader;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mTicketTypeTitle);
		dest.writeString(this.mTicketTypeSubtitle);
		// Each boolean is written as one byte, 1 or 0, and is read back as true for any nonzero
		// byte.
		dest.writeByte(this.mIsHeader ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mIsUserType ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads in the exact order writeToParcel writes; reordering either side shifts every later
	 * field.
	 */
	protected TicketType(Parcel in) {
		this.mTicketTypeTitle = in.readString();
		this.mTicketTypeSubtitle = in.readString();
		this.mIsHeader = in.readByte() != 0;
		this.mIsUserType = in.readByte() != 0;
	}

	public static final Creator<TicketType> CREATOR = new Creator<TicketType>() {
		@Override
		public TicketType createFromParcel(Parcel source) {
			return new TicketType(source);
		}

		@Override
		public TicketType[] newArray(int size) {
			return new TicketType[size];
		}
	};
}
