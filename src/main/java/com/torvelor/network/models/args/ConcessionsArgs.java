/*
 * Holds a cinema id, a user session id and a boolean flag as a Parcelable, set all at once by the
 * three-argument constructor or one by one with the setters. writeToParcel and the Parcel
 * constructor agree on the order: cinema id, session id, then the flag as one byte.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ConcessionsArgs implements Parcelable {
    private String cinemaId;
    private String userSessionId;
    /**
     * The field is named isPrime, so its accessors are isPrime() and setPrime() rather than
     * isIsPrime().
     */
    private boolean isPrime;

    public ConcessionsArgs() {
    }

    public ConcessionsArgs(String cinemaId, String userSessionId, boolean isPrime) {
        this.cinemaId = cinemaId;
        this.userSessionId = userSessionId;
        this.isPrime = isPrime;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public boolean isPrime() {
        return isPrime;
    }

    public void setPrime(boolean prime) {
        isPrime = prime;
    }

    protected ConcessionsArgs(Parcel in) {
        cinemaId = in.readString();
        userSessionId = in.readString();
        // A nonzero byte restores true, matching the 1 or 0 written in writeToParcel.
        isPrime = in.readByte() != 0;
    }

    public static final Creator<ConcessionsArgs> CREATOR = new Creator<ConcessionsArgs>() {
        @Override
        public ConcessionsArgs createFromParcel(Parcel in) {
            return new ConcessionsArgs(in);
        }

        @Override
        public ConcessionsArgs[] newArray(int size) {
            return new ConcessionsArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cinemaId);
        dest.writeString(userSessionId);
        dest.writeByte((byte) (isPrime ? 1 : 0));
    }
}
