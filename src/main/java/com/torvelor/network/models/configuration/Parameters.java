/*
 * Holds one configuration entry: message, code and image strings, visit and point counts, and an
 * active flag, with Parcel support. writeToParcel, the parcel constructor and readFromParcel all
 * handle the eight fields in one fixed order, with active first as a byte. readFromParcel refills
 * an existing instance instead of making a new one. Any change to the field order must therefore
 * be made in all three places at once.
 */
package com.torvelor.network.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

public class Parameters implements Parcelable {

    public String message;
    public String code;
    /**
     * visits and points are public and have getters but no setters. They change only by assigning
     * the fields directly or by reading from a parcel.
     */
    public int visits;
    public int points;
    public String image;
    public boolean active;
    public String movieImage;
    public String presaleImage;

    public Parameters() {
    }

    /**
     * Reads active as one byte, with any nonzero value counting as true, then movieImage,
     * presaleImage, message, code, visits, points and image. The order must match writeToParcel.
     */
    protected Parameters(Parcel in) {
        active = in.readByte() != 0;
        movieImage = in.readString();
        presaleImage = in.readString();
        message = in.readString();
        code = in.readString();
        visits = in.readInt();
        points = in.readInt();
        image = in.readString();
    }

    public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel in) {
            return new Parameters(in);
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public int getPoints() {
        return points;
    }

    public String getPresaleImage() {
        return presaleImage;
    }

    public int getVisits() {
        return visits;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public void setPresaleImage(String presaleImage) {
        this.presaleImage = presaleImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A boolean goes out as one byte, 1 for true and 0 for false, and both readers treat any
        // nonzero byte as true.
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeString(movieImage);
        parcel.writeString(presaleImage);
        parcel.writeString(message);
        parcel.writeString(code);
        parcel.writeInt(visits);
        parcel.writeInt(points);
        parcel.writeString(image);
    }


    /**
     * Repeats the parcel constructor's reads on this instance and overwrites every field, so it
     * must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        active = in.readByte() != 0;
        movieImage = in.readString();
        presaleImage = in.readString();
        message = in.readString();
        code = in.readString();
        visits = in.readInt();
        points = in.readInt();
        image = in.readString();
    }
}
