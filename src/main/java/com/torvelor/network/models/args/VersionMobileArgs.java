/*
 * Carries three strings, current_version, os and pais, and implements Parcelable so they can be
 * passed between Android components. There is no no-argument constructor, so each instance starts
 * from the three-argument constructor or from a parcel.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionMobileArgs implements Parcelable {

	private String current_version;
	private String os;
	private String pais;

	/**
	 * Reads current_version, os and pais in the same order writeToParcel writes them.
	 */
	protected VersionMobileArgs(Parcel in) {
		current_version = in.readString();
		os = in.readString();
		pais = in.readString();
	}

	/**
	 * The argument order is current_version, os, pais; all three are strings, so swapped arguments
	 * still compile.
	 */
	public VersionMobileArgs(String current_version, String os, String pais) {
		this.current_version = current_version;
		this.os = os;
		this.pais = pais;
	}

	public static final Creator<VersionMobileArgs> CREATOR = new Creator<VersionMobileArgs>() {
		@Override
		public VersionMobileArgs createFromParcel(Parcel in) {
			return new VersionMobileArgs(in);
		}

		@Override
		public VersionMobileArgs[] newArray(int size) {
			return new VersionMobileArgs[size];
		}
	};

	public String getCurrent_version() {
		return current_version;
	}

	public String getOs() {
		return os;
	}

	public String getPais() {
		return pais;
	}

	public void setCurrent_version(String current_version) {
		this.current_version = current_version;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(current_version);
		parcel.writeString(os);
		parcel.writeString(pais);
	}
}
