/*
 * Holds one movie theater facility entry (a long id, an int image id and two text fields) and lets
 * it pass between Android components as a Parcelable. The public constructor, the Parcel
 * constructor and writeToParcel all handle the fields in the same order: id, image id,
 * description, title. CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieTheaterFacility implements Parcelable {

    /**
     * Android finds this static field by name when unparceling. newArray only sizes the array and
     * leaves every slot null.
     */
    public static final Creator<MovieTheaterFacility> CREATOR = new Creator<MovieTheaterFacility>() {
        @Override
        public MovieTheaterFacility createFromParcel(Parcel in) {
            return new MovieTheaterFacility(in);
        }

        @Override
        public MovieTheaterFacility[] newArray(int size) {
            return new MovieTheaterFacility[size];
        }
    };
    private long mId;
    private String mTitle;
    private String mDescription;
    private int mImageId;

    public MovieTheaterFacility(long id, int imageId, String description, String title) {
        mId = id;
        mImageId = imageId;
        mDescription = description;
        mTitle = title;
    }

    /**
     * Reads must follow writeToParcel's order exactly because a Parcel stores values without
     * names. Swapping the description and title reads here would silently exchange the two
     * strings.
     */
    protected MovieTheaterFacility(Parcel in) {
        mId = in.readLong();
        mImageId = in.readInt();
        mDescription = in.readString();
        mTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getId() {
        return mId;
    }

    public int getImageId() {
        return mImageId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeInt(mImageId);
        dest.writeString(mDescription);
        dest.writeString(mTitle);
    }

}
