/*
 * Wraps a list of Highlight objects, so a whole set of banners can be parceled or deserialized as
 * one object.
 */
package com.torvelor.network.models.highlights;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListHighlight implements Parcelable {

    /**
     * May be null when built with the no-argument constructor; it then parcels and restores as
     * null.
     */
    List<Highlight> highlights;

    public ListHighlight() {
    }

    /**
     * Rebuilds each element with Highlight.CREATOR, mirroring the single writeTypedList call in
     * writeToParcel.
     */
    protected ListHighlight(Parcel in) {
        highlights = in.createTypedArrayList(Highlight.CREATOR);
    }

    public ListHighlight(List<Highlight> highlights) {
        this.highlights = highlights;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(highlights);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListHighlight> CREATOR = new Creator<ListHighlight>() {
        @Override
        public ListHighlight createFromParcel(Parcel in) {
            return new ListHighlight(in);
        }

        @Override
        public ListHighlight[] newArray(int size) {
            return new ListHighlight[size];
        }
    };

    public List<Highlight> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<Highlight> highlights) {
        this.highlights = highlights;
    }

}
