/*
 * Represents one filter option that holds an int and a selection flag. It satisfies FilterData
 * with fixed answers for the rest: id 0 and a null item name and province. It parcels the int
 * first, then the flag as a 1 or 0 byte.
 */
package com.torvelor.network.models;

import android.os.Parcel;

public class TypeFilterData implements FilterData {
	
	int   name;

	boolean isSelected;

	public TypeFilterData(int name, boolean isSelected) {
		this.name = name;
		this.isSelected = isSelected;
	}
	
	@Override
	public long getId() {
		return 0;
	}

	/**
	 * The int name can only be read here, not through getFilterItemName.
	 */
	public int getName() {
		return name;
	}
	
	public void setName(int name) {
		this.name = name;
	}

	@Override
	public String getFilterItemName() {
		return null;
	}

	@Override
	public String getFilterProvince() {
		return null;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.name);
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
	}

	/**
	 * Must read the int before the byte, matching writeToParcel.
	 */
	protected TypeFilterData(Parcel in) {
		this.name = in.readInt();
		this.isSelected = in.readByte() != 0;
	}

	public static final Creator<TypeFilterData> CREATOR = new Creator<TypeFilterData>() {
		@Override
		public TypeFilterData createFromParcel(Parcel source) {
			return new TypeFilterData(source);
		}

		@Override
		public TypeFilterData[] newArray(int size) {
			return new TypeFilterData[size];
		}
	};
}
