/*
 * Carries an operating system name and a current version string as request arguments and lets them
 * cross a Parcel. The parcel constructor reads os then currentVersion, the same order
 * writeToParcel writes them. Swapping either side would put each value into the other field.
 */
package com.torvelor.network.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigurationArgs implements Parcelable {

    private String os;
    private String currentVersion;

    /**
     * Both fields stay null until their setters run, and writeToParcel passes those nulls through
     * unchanged.
     */
    public ConfigurationArgs() {
    }

    protected ConfigurationArgs(Parcel in) {
        os = in.readString();
        currentVersion = in.readString();
    }

    public static final Creator<ConfigurationArgs> CREATOR = new Creator<ConfigurationArgs>() {
        @Override
        public ConfigurationArgs createFromParcel(Parcel in) {
            return new ConfigurationArgs(in);
        }

        @Override
        public ConfigurationArgs[] newArray(int size) {
            return new ConfigurationArgs[size];
        }
    };

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getOs() {
        return os;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(os);
        parcel.writeString(currentVersion);
    }
}
