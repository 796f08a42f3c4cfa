/*
 * Carries a departamentoId and provinciaId pair, set through the constructor or the setters, and
 * implements Parcelable so the pair can be passed between Android components.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class UBIGEOArgs implements Parcelable {

	private String departamentoId;
	private String provinciaId;

	public UBIGEOArgs(){}

	/**
	 * Reads departamentoId first and then provinciaId, matching writeToParcel, and a null written
	 * for either field reads back as null.
	 */
	protected UBIGEOArgs(Parcel in) {
		departamentoId = in.readString();
		provinciaId = in.readString();
	}

	/**
	 * Use this when both ids are known up front; the no-argument constructor leaves both null
	 * until the setters are called.
	 */
	public UBIGEOArgs(String departamentoId, String provinciaId) {
		this.departamentoId = departamentoId;
		this.provinciaId = provinciaId;
	}

	public static final Creator<UBIGEOArgs> CREATOR = new Creator<UBIGEOArgs>() {
		@Override
		public UBIGEOArgs createFromParcel(Parcel in) {
			return new UBIGEOArgs(in);
		}

		@Override
		public UBIGEOArgs[] newArray(int size) {
			return new UBIGEOArgs[size];
		}
	};

	public String getDepartamentoId() {
		return departamentoId;
	}

	public String getProvinciaId() {
		return provinciaId;
	}

	public void setDepartamentoId(String departamentoId) {
		this.departamentoId = departamentoId;
	}

	public void setProvinciaId(String provinciaId) {
		this.provinciaId = provinciaId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(departamentoId);
		parcel.writeString(provinciaId);
	}
}
