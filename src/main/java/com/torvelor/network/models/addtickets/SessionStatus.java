/*
 * Holds a session id, its count of available seats and the maximum seats per row, all ints, and
 * can be passed between Android components as a Parcelable. Values come from the full constructor
 * or from the empty one plus setters.
 */
package com.torvelor.network.models.addtickets;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionStatus implements Parcelable {

    private int SessionId;

    private int NumberOfSeatsAvailable;

    private int MaximumNumberOfSeatsPerRow;

    /**
     * All three values stay 0 until set.
     */
    public SessionStatus() {

    }

    /**
     * The three ints are positional, so swapping the two seat counts compiles and goes unnoticed.
     */
    public SessionStatus(int sessionId, int numberOfSeatsAvailable, int maximumNumberOfSeatsPerRow) {
        SessionId = sessionId;
        NumberOfSeatsAvailable = numberOfSeatsAvailable;
        MaximumNumberOfSeatsPerRow = maximumNumberOfSeatsPerRow;
    }

    public int getMaximumNumberOfSeatsPerRow() {
        return MaximumNumberOfSeatsPerRow;
    }

    public int getNumberOfSeatsAvailable() {
        return NumberOfSeatsAvailable;
    }

    public int getSessionId() {
        return SessionId;
    }

    public void setMaximumNumberOfSeatsPerRow(int maximumNumberOfSeatsPerRow) {
        MaximumNumberOfSeatsPerRow = maximumNumberOfSeatsPerRow;
    }

    public void setNumberOfSeatsAvailable(int numberOfSeatsAvailable) {
        NumberOfSeatsAvailable = numberOfSeatsAvailable;
    }

    public void setSessionId(int sessionId) {
        SessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order; the Parcel constructor must read them back the
        // same way, since a Parcel carries no field names.
        dest.writeInt(this.SessionId);
        dest.writeInt(this.NumberOfSeatsAvailable);
        dest.writeInt(this.MaximumNumberOfSeatsPerRow);
    }

    protected SessionStatus(Parcel in) {
        this.SessionId = in.readInt();
        this.NumberOfSeatsAvailable = in.readInt();
        this.MaximumNumberOfSeatsPerRow = in.readInt();
    }

    public static final Parcelable.Creator<SessionStatus> CREATOR = new Parcelable.Creator<SessionStatus>() {
        @Override
        public SessionStatus createFromParcel(Parcel source) {
            return new SessionStatus(source);
        }

        @Override
        public SessionStatus[] newArray(int size) {
            return new SessionStatus[size];
        }
    };
}
