/*
 * Stores three strings, id_ubigeo, nombre_ubigeo and id_padre_ubigeo, and parcels them in that
 * declaration order. Its constructors allow either empty creation or setting all three values at
 * once.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class UBIGEOResponse implements Parcelable {

	private String id_ubigeo, nombre_ubigeo, id_padre_ubigeo;

	public UBIGEOResponse() {
	}

	/**
	 * Reads the three strings in the order writeToParcel writes them. A mismatch would still
	 * compile and run, but each value would land in the wrong field, since all three share one
	 * type.
	 */
	protected UBIGEOResponse(Parcel in) {
		id_ubigeo = in.readString();
		nombre_ubigeo = in.readString();
		id_padre_ubigeo = in.readString();
	}

	/**
	 * Stores the arguments positionally with no checks; nulls are allowed and survive a parcel
	 * round trip as null.
	 */
	public UBIGEOResponse(String id_ubigeo, String nombre_ubigeo, String id_padre_ubigeo) {
		this.id_ubigeo = id_ubigeo;
		this.nombre_ubigeo = nombre_ubigeo;
		this.id_padre_ubigeo = id_padre_ubigeo;
	}

	public String getId_padre_ubigeo() {
		return id_padre_ubigeo;
	}

	public String getId_ubigeo() {
		return id_ubigeo;
	}

	public String getNombre_ubigeo() {
		return nombre_ubigeo;
	}

	public void setId_padre_ubigeo(String id_padre_ubigeo) {
		this.id_padre_ubigeo = id_padre_ubigeo;
	}

	public void setId_ubigeo(String id_ubigeo) {
		this.id_ubigeo = id_ubigeo;
	}

	public void setNombre_ubigeo(String nombre_ubigeo) {
		this.nombre_ubigeo = nombre_ubigeo;
	}

	public static final Creator<UBIGEOResponse> CREATOR = new Creator<UBIGEOResponse>() {
		@Override
		public UBIGEOResponse createFromParcel(Parcel in) {
			return new UBIGEOResponse(in);
		}

		@Override
		public UBIGEOResponse[] newArray(int size) {
			return new UBIGEOResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id_ubigeo);
		dest.writeString(nombre_ubigeo);
		dest.writeString(id_padre_ubigeo);
	}
}
