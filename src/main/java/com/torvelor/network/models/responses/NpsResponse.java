/*
 * Holds a message and a date as plain strings, with no parsing, and makes them Parcelable. The
 * only constructor reads them from a Parcel in the order writeToParcel writes them, message first.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class NpsResponse implements Parcelable {

    private String message;
    private String date;

    protected NpsResponse(Parcel in) {
        message = in.readString();
        date = in.readString();
    }

    public static final Creator<NpsResponse> CREATOR = new Creator<NpsResponse>() {
        @Override
        public NpsResponse createFromParcel(Parcel in) {
            return new NpsResponse(in);
        }

        @Override
        public NpsResponse[] newArray(int size) {
            return new NpsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes message before date. Swapping these lines without swapping the reads would exchange
     * the two values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(date);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
