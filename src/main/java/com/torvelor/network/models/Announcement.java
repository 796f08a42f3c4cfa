/*
 * Holds a section and a description string. The parcel constructor reads them in the same order
 * writeToParcel writes them, and CREATOR rebuilds instances from a Parcel.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice of the bootstrap data, looked up by its section.
 */
public class Announcement implements Parcelable {

    private String section;
    private String description;

    public Announcement() {
    }

    /**
     * Reads must match writeToParcel's order, section then description. Swapping either side would
     * swap the two values after a round trip.
     */
    protected Announcement(Parcel in) {
        section = in.readString();
        description = in.readString();
    }

    public String getSection() {
        return section;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(section);
        dest.writeString(description);
    }

    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel in) {
            return new Announcement(in);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}
