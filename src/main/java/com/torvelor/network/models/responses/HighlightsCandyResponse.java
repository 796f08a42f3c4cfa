/*
 * Holds a highlight's image URL, name and description and passes it through Android's Parcel.
 * There are no setters, so the fields get values only from the Parcel constructor or from a
 * serializer that writes fields directly.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The candy store's highlight: image, name and description shown on the snacks landing.
 */
public class HighlightsCandyResponse implements Parcelable {

    private String imageURL;
    private String name;
    private String description;

    /**
     * Leaves every field null, so each getter returns null until the fields are filled.
     */
    public HighlightsCandyResponse() {
    }

    /**
     * Reads imageURL, name and description in exactly the order writeToParcel writes them; a
     * mismatch would swap the strings.
     */
    protected HighlightsCandyResponse(Parcel in) {
        imageURL = in.readString();
        name = in.readString();
        description = in.readString();
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageURL);
        dest.writeString(name);
        dest.writeString(description);
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<HighlightsCandyResponse> CREATOR = new Creator<HighlightsCandyResponse>() {
        @Override
        public HighlightsCandyResponse createFromParcel(Parcel in) {
            return new HighlightsCandyResponse(in);
        }

        @Override
        public HighlightsCandyResponse[] newArray(int size) {
            return new HighlightsCandyResponse[size];
        }
    };
}
