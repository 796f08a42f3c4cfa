/*
 * Wraps a list of ImgFilmInfo images so a whole gallery can pass through an Android Parcel as one
 * object. writeToParcel writes the list with writeTypedList, and the Parcel constructor rebuilds
 * it through ImgFilmInfo.CREATOR, so each image is flattened by ImgFilmInfo's own parcel code.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListGallery implements Parcelable {

    ArrayList<ImgFilmInfo> images;

    public ListGallery() {}

    public ListGallery(ArrayList<ImgFilmInfo> images) {
        this.images = images;
    }

    protected ListGallery(Parcel in) {
        // A list written as null comes back null here, because writeTypedList records a length of
        // -1 for it.
        images = in.createTypedArrayList(ImgFilmInfo.CREATOR);
    }

    public ArrayList<ImgFilmInfo> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImgFilmInfo> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.images);
    }

    public static final Creator<ListGallery> CREATOR = new Creator<ListGallery>() {
        @Override
        public ListGallery createFromParcel(Parcel in) {
            return new ListGallery(in);
        }

        @Override
        public ListGallery[] newArray(int size) {
            return new ListGallery[size];
        }
    };
}
