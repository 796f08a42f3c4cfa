/*
 * Holds one link's description and url and passes it through Android's Parcel. The Parcel
 * constructor reads the two strings in the same order that writeToParcel writes them.
 */
package com.torvelor.network.models.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A social network or app store link: description names it ("facebook", ...), url is the target.
 */
public class LinksData implements Parcelable {

    private String description;
    private String url;

    public LinksData() {
    }

    /**
     * Reads description first, then url, matching writeToParcel; changing the order on only one
     * side swaps the two values.
     */
    protected LinksData(Parcel in) {
        description = in.readString();
        url = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(url);
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<LinksData> CREATOR = new Creator<LinksData>() {
        @Override
        public LinksData createFromParcel(Parcel in) {
            return new LinksData(in);
        }

        @Override
        public LinksData[] newArray(int size) {
            return new LinksData[size];
        }
    };
}
