/*
 * Holds a cinema service's name, description and image and passes it through Android's Parcel.
 * There are no setters, so the fields get values only from the Parcel constructor or from a
 * serializer that writes fields directly.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service or facility a cinema offers, shown on its detail page.
 */
public class ServiceCinemaInfo implements Parcelable {

    private String name;
    private String description;
    private String image;

    /**
     * Leaves every field null, so each getter returns null until the fields are filled.
     */
    public ServiceCinemaInfo() {
    }

    /**
     * Reads name, description and image in exactly the order writeToParcel writes them.
     */
    protected ServiceCinemaInfo(Parcel in) {
        name = in.readString();
        description = in.readString();
        image = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ServiceCinemaInfo> CREATOR = new Creator<ServiceCinemaInfo>() {
        @Override
        public ServiceCinemaInfo createFromParcel(Parcel in) {
            return new ServiceCinemaInfo(in);
        }

        @Override
        public ServiceCinemaInfo[] newArray(int size) {
            return new ServiceCinemaInfo[size];
        }
    };
}
