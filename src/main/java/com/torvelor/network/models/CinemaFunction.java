/*
 * Holds one showtime, its total and remaining seat counts and a display flag for available seats,
 * and moves them between Android components as a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order: the time as a long millisecond value, the two seat counts as
 * ints, then the flag as one byte. getFunctionTime turns the stored Date into short lowercase
 * clock text for display.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CinemaFunction implements Parcelable {

    private Date mFunctionTime;
    private int mTotalSeats;
    private int mRemainingSeats;
    /**
     * Display state that stays false until setShowingAvailableSeats is called; it is parceled too,
     * so a copy keeps it.
     */
    private boolean showingAvailableSeats = false;

    public CinemaFunction() {
    }

    public CinemaFunction(Date time, int totalSeats, int remainingSeats) {
        mFunctionTime = time;
        mTotalSeats = totalSeats;
        mRemainingSeats = remainingSeats;
    }

    protected CinemaFunction(Parcel in) {
        long tmpMFunctionTime = in.readLong();
        // Reverses the -1 marker written by writeToParcel, so a missing time comes back as null
        // instead of as a Date.
        mFunctionTime = tmpMFunctionTime == -1 ? null : new Date(tmpMFunctionTime);
        mTotalSeats = in.readInt();
        mRemainingSeats = in.readInt();
        showingAvailableSeats = in.readByte() != 0;
    }

    public String getFunctionTime() {
        // Needs a time to be set. The pattern gives 12-hour text, so 19:05 becomes "7:05 PM" and
        // then "7:05 pm"; the AM/PM marker comes from the default locale.
        return new SimpleDateFormat("h:mm a").format(mFunctionTime).toLowerCase();
    }

    public Date getFunctionTimeDate() {
        return mFunctionTime;
    }

    public int getRemainingSeats() {
        return mRemainingSeats;
    }

    public int getTotalSeats() {
        return mTotalSeats;
    }

    public boolean isShowingAvailableSeats() {
        return showingAvailableSeats;
    }

    public void setFunctionTime(Date functionTime) {
        mFunctionTime = functionTime;
    }

    public void setRemainingSeats(int remainingSeats) {
        mRemainingSeats = remainingSeats;
    }

    public void setShowingAvailableSeats(boolean showingAvailableSeats) {
        this.showingAvailableSeats = showingAvailableSeats;
    }

    public void setTotalSeats(int totalSeats) {
        mTotalSeats = totalSeats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a missing function time
        dest.writeLong(mFunctionTime != null ? mFunctionTime.getTime() : -1);
        dest.writeInt(mTotalSeats);
        dest.writeInt(mRemainingSeats);
        dest.writeByte(this.showingAvailableSeats ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CinemaFunction> CREATOR = new Creator<CinemaFunction>() {
        @Override
        public CinemaFunction createFromParcel(Parcel in) {
            return new CinemaFunction(in);
        }

        @Override
        public CinemaFunction[] newArray(int size) {
            return new CinemaFunction[size];
        }
    };
}
