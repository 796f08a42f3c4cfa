/*
 * Holds the request values for adding concession items to a user session and carries them between
 * Android components as a Parcelable. Callers fill it through the no-argument constructor and the
 * setters. writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The item list is parcelled element by
 * element with the ShortConcessionsArgs CREATOR, so each element must round-trip on its own.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddConcessionsArgs implements Parcelable {
    private String UserSessionId;
    private boolean ReturnOrder;
    private boolean ProcessOrderValue;
    private boolean FirstRequest;
    private String CinemaId;
    /**
     * setConcessions stores the caller's list reference, so later changes to that list show up
     * here and in any parcel written afterwards.
     */
    private ArrayList<ShortConcessionsArgs> Concessions;

    public AddConcessionsArgs() {
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public void setCinemaId(String cinemaId) {
        CinemaId = cinemaId;
    }

    public ArrayList<ShortConcessionsArgs> getConcessions() {
        return Concessions;
    }

    public void setConcessions(ArrayList<ShortConcessionsArgs> concessions) {
        Concessions = concessions;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    public boolean isReturnOrder() {
        return ReturnOrder;
    }

    public void setReturnOrder(boolean returnOrder) {
        ReturnOrder = returnOrder;
    }

    public boolean isProcessOrderValue() {
        return ProcessOrderValue;
    }

    public void setProcessOrderValue(boolean processOrderValue) {
        ProcessOrderValue = processOrderValue;
    }

    public boolean isFirstRequest() {
        return FirstRequest;
    }

    public void setFirstRequest(boolean firstRequest) {
        FirstRequest = firstRequest;
    }

    /**
     * Must read exactly what writeToParcel writes, in this order: a string, three flag bytes, a
     * string, then the typed list. Swapping any two reads shifts every field after them. Each flag
     * byte becomes true when it is nonzero.
     */
    protected AddConcessionsArgs(Parcel in) {
        UserSessionId = in.readString();
        ReturnOrder = in.readByte() != 0;
        ProcessOrderValue = in.readByte() != 0;
        FirstRequest = in.readByte() != 0;
        CinemaId = in.readString();
        Concessions = in.createTypedArrayList(ShortConcessionsArgs.CREATOR);
    }

    public static final Creator<AddConcessionsArgs> CREATOR = new Creator<AddConcessionsArgs>() {
        @Override
        public AddConcessionsArgs createFromParcel(Parcel in) {
            return new AddConcessionsArgs(in);
        }

        @Override
        public AddConcessionsArgs[] newArray(int size) {
            return new AddConcessionsArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserSessionId);
        dest.writeByte((byte) (ReturnOrder ? 1 : 0));
        dest.writeByte((byte) (ProcessOrderValue ? 1 : 0));
        dest.writeByte((byte) (FirstRequest ? 1 : 0));
        dest.writeString(CinemaId);
        dest.writeTypedList(Concessions);
    }
}
