/*
 * Holds one token string, set by the constructor or read from a Parcel, and exposes it through
 * getToken. RestServiceProvider.authenticate copies that token to send as a bearer Authorization
 * header.
 */
package com.torvelor.network.models.authenticate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The gateway's token (a JWT whose payload holds exp in epoch seconds).
 */
public class AuthResponse implements Parcelable {

    private String token;

    public AuthResponse(String token) {
        this.token = token;
    }

    /**
     * The token is the only value in the parcel, and it reads back as null if null was written.
     */
    protected AuthResponse(Parcel in) {
        token = in.readString();
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    public static final Creator<AuthResponse> CREATOR = new Creator<AuthResponse>() {
        @Override
        public AuthResponse createFromParcel(Parcel in) {
            return new AuthResponse(in);
        }

        @Override
        public AuthResponse[] newArray(int size) {
            return new AuthResponse[size];
        }
    };
}
