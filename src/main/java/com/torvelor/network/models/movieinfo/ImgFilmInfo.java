/*
 * Wraps a single image string for a film and carries it through a Parcel as one string.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgFilmInfo implements Parcelable {

    String img;

    public ImgFilmInfo() {
    }

    /**
     * Reads the one string written by writeToParcel; a null img is preserved as null.
     */
    protected ImgFilmInfo(Parcel in) {
        img = in.readString();
    }

    public ImgFilmInfo(String img) {
        this.img=img;
    }

    public static final Creator<ImgFilmInfo> CREATOR = new Creator<ImgFilmInfo>() {
        @Override
        public ImgFilmInfo createFromParcel(Parcel in) {
            return new ImgFilmInfo(in);
        }

        @Override
        public ImgFilmInfo[] newArray(int size) {
            return new ImgFilmInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
