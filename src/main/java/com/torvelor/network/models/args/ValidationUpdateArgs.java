/*
 * Holds ten values: a session id, e-mail, password, state, city, suburb, middle name, document
 * number, a terms-accepted flag and a redirect URL, with getters and setters for each. It
 * implements Parcelable, and all ten fields go through the parcel, nine as strings and the flag as
 * a byte.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidationUpdateArgs implements Parcelable {
	private String UserSessionId;
	private String Email;
	private String Password;
	private String State;
	private String City;
	private String Suburb;
	private String MiddleName;
	private String DocumentNumber;
	private boolean AcceptTerms;
	private String urlRedirect;

	public ValidationUpdateArgs() {}

	/**
	 * Reads in exactly the order writeToParcel writes: eight strings, then the terms byte, then
	 * urlRedirect. A new field has to be inserted at the same position in both methods.
	 */
	protected ValidationUpdateArgs(Parcel in) {
		UserSessionId = in.readString();
		Email = in.readString();
		Password = in.readString();
		State = in.readString();
		City = in.readString();
		Suburb = in.readString();
		MiddleName = in.readString();
		DocumentNumber = in.readString();
		// Any nonzero byte counts as accepted, and writeToParcel only ever writes 1 or 0.
		AcceptTerms = in.readByte() != 0;
		urlRedirect = in.readString();
	}

	public static final Creator<ValidationUpdateArgs> CREATOR = new Creator<ValidationUpdateArgs>() {
		@Override
		public ValidationUpdateArgs createFromParcel(Parcel in) {
			return new ValidationUpdateArgs(in);
		}

		@Override
		public ValidationUpdateArgs[] newArray(int size) {
			return new ValidationUpdateArgs[size];
		}
	};

	public String getCity() {
		return City;
	}

	public String getDocumentNumber() {
		return DocumentNumber;
	}

	public String getEmail() {
		return Email;
	}

	public String getMiddleName() {
		return MiddleName;
	}

	public String getPassword() {
		return Password;
	}

	public String getState() {
		return State;
	}

	public String getSuburb() {
		return Suburb;
	}

	public String getUserSessionId() {
		return UserSessionId;
	}

	public boolean isAcceptTerms() {
		return AcceptTerms;
	}

	public void setAcceptTerms(boolean acceptTerms) {
		AcceptTerms = acceptTerms;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setDocumentNumber(String documentNumber) {
		DocumentNumber = documentNumber;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setMiddleName(String middleName) {
		MiddleName = middleName;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setState(String state) {
		State = state;
	}

	public void setSuburb(String suburb) {
		Suburb = suburb;
	}

	public void setUserSessionId(String userSessionId) {
		UserSessionId = userSessionId;
	}

	public String getUrlRedirect() {
		return urlRedirect;
	}

	public void setUrlRedirect(String urlRedirect) {
		this.urlRedirect = urlRedirect;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(UserSessionId);
		parcel.writeString(Email);
		parcel.writeString(Password);
		parcel.writeString(State);
		parcel.writeString(City);
		parcel.writeString(Suburb);
		parcel.writeString(MiddleName);
		parcel.writeString(DocumentNumber);
		// The flag is stored as 1 or 0 because it goes through writeByte, and the parcel
		// constructor turns it back into a boolean with a != 0 test.
		parcel.writeByte((byte) (AcceptTerms ? 1 : 0));
		// urlRedirect comes after the flag, so it must also be read last in the parcel
		// constructor.
		parcel.writeString(urlRedirect);
	}
}
