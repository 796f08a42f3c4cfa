/*
 * Carries four contact details as strings (logo, city, phone and opening hours) with getters and
 * setters, and parcels them in that same order.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {

    /**
     * Kept as a string, unlike CinemaTypeFilter, which stores its icon as an int resource id.
     */
    private String logo;

    private String city;

    private String phone;

    private String openingHours;

    public ContactInfo() {
    }

    /**
     * Reads logo, city, phone and opening hours in the order writeToParcel writes them. All four
     * are strings, so a reordering would still read without error but put values into the wrong
     * fields.
     */
    protected ContactInfo(Parcel in) {
        logo = in.readString();
        city = in.readString();
        phone = in.readString();
        openingHours = in.readString();
    }

    public String getCity() {
        return city;
    }

    public String getLogo() {
        return logo;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getPhone() {
        return phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logo);
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeString(openingHours);
    }

    /**
     * Android rebuilds a ContactInfo from a Parcel through this field.
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
