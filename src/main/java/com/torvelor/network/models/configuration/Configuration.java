/*
 * Wraps a list of Data entries so it can be passed through a Parcel. writeToParcel stores the list
 * with writeList. Both the parcel constructor and readFromParcel rebuild it into a fresh ArrayList
 * using the class loader of Data, so each element must itself be readable by Parcel.
 */
package com.torvelor.network.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Configuration implements Parcelable {

    private ArrayList<Data> data;

    /**
     * Leaves data null until setData is called.
     */
    public Configuration() {
    }

    protected Configuration(Parcel in) {
        data = new ArrayList<>();
        in.readList(data, Data.class.getClassLoader());
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.data);
    }

    /**
     * Replaces the current list with a new one, so a list obtained earlier through getData no
     * longer reflects this object.
     */
    public void readFromParcel(Parcel source){
        data = new ArrayList<>();
        source.readList(data, Data.class.getClassLoader());
    }
}
