/*
 * Holds a map from string keys to Parameters and exposes it through getData and setData. The
 * parcel constructor reads nothing and writeToParcel writes nothing, so a copy made through
 * CREATOR has a null map, and the map is filled only by setData.
 */
package com.torvelor.network.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ConfigurationResponse implements Parcelable {

    HashMap<String, Parameters> data;

    protected ConfigurationResponse(Parcel in) {
    }

    public static final Creator<ConfigurationResponse> CREATOR = new Creator<ConfigurationResponse>() {
        @Override
        public ConfigurationResponse createFromParcel(Parcel in) {
            return new ConfigurationResponse(in);
        }

        @Override
        public ConfigurationResponse[] newArray(int size) {
            return new ConfigurationResponse[size];
        }
    };

    public HashMap<String, Parameters> getData() {
        return data;
    }

    public void setData(HashMap<String, Parameters> elementsMap) {
        this.data = elementsMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
