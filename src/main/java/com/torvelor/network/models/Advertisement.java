/*
 * Carries the text of one advertisement as four strings: title, detail, background color and text
 * alignment. The Parcel constructor reads those four strings in the order title, detail,
 * backgroundColor, textAlign.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Advertisement implements Parcelable {

    String backgroundColor;
    String title;
    String detail;
    String textAlign;

    protected Advertisement(Parcel in) {
        title = in.readString();
        detail = in.readString();
        backgroundColor = in.readString();
        textAlign = in.readString();
    }

    /**
     * Sets only title and detail, so backgroundColor and textAlign stay null and their getters
     * return null for such instances.
     */
    public Advertisement(String title, String detail){
        this.title = title;
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };

    /**
     * Returns the raw string with no parsing; turning it into a color is up to the caller.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDetail() {
        return detail;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTitle() {
        return title;
    }
}
