/*
 * An empty Parcelable: nothing is written to or read from the parcel, so all instances are alike
 * and CREATOR just builds new empty ones.
 */
package com.torvelor.network.models.args.authenticate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of the gateway's authenticate call; the app sends no fields in it.
 */
public class AuthArgs implements Parcelable {

    public AuthArgs() {
    }

    protected AuthArgs(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written here, so the parcel constructor must read nothing to keep the parcel
     * aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AuthArgs> CREATOR = new Creator<AuthArgs>() {
        @Override
        public AuthArgs createFromParcel(Parcel in) {
            return new AuthArgs(in);
        }

        @Override
        public AuthArgs[] newArray(int size) {
            return new AuthArgs[size];
        }
    };
}
