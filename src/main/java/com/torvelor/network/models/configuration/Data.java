/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. A field added later must be written and read in both places, in the same order.
 */
package com.torvelor.network.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Element of Configuration.data; it carries no fields of its own.
 */
public class Data implements Parcelable {

    public Data() {
    }

    protected Data(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
