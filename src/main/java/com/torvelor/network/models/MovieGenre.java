/*
 * A movie genre with a numeric id, a name and a selection flag, usable as a FilterData entry and
 * parcelled between components. Unlike the plain filter options it has a real id, and equals and
 * hashCode let genres be compared and kept in hash-based collections.
 */
package com.torvelor.network.models;

import android.os.Parcel;

public class MovieGenre implements FilterData{

    private long mId;
    private String mGenreName;
    private boolean mIsSelected;

    public MovieGenre() { }

    /**
     * Leaves mIsSelected false, so a new genre starts unselected.
     */
    public MovieGenre(long id, String genreName) {
        mId         = id;
        mGenreName  = genreName;
    }

    /**
     * Reads the long id, the name, then the selected byte, matching writeToParcel.
     */
    protected MovieGenre(Parcel in) {
        mId         = in.readLong();
        mGenreName  = in.readString();
        mIsSelected = in.readByte() != 0;
    }

    public static final Creator<MovieGenre> CREATOR = new Creator<MovieGenre>() {
        @Override
        public MovieGenre createFromParcel(Parcel in) {
            return new MovieGenre(in);
        }
        @Override
        public MovieGenre[] newArray(int size) {
            return new MovieGenre[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or any non-MovieGenre argument fails this instanceof test and returns false.
        if (!(obj instanceof MovieGenre))
            return false;

        MovieGenre movieGenre = (MovieGenre) obj;
        // Needs both the same id and the same name ignoring case: id 7 "Drama" equals id 7
        // "drama", but id 7 "Drama" does not equal id 8 "Drama". The selection flag is not
        // compared.
        if (mId == movieGenre.getId() && mGenreName.equalsIgnoreCase(movieGenre.getFilterItemName()))
            return true;

        return false;
    }

    @Override
    public String getFilterItemName() {
        return mGenreName;
    }

    @Override
    public String getFilterProvince() {
        // Returns null, where the other filter options in this package return an empty string.
        return null;
    }

    public String getGenreName() {
        return mGenreName;
    }

    @Override
    public long getId() {
        return mId;
    }

    /**
     * Built from the id alone, so equal genres, which share an id, always hash alike. The cast
     * keeps the low 32 bits, so ids differing only above that share a hash.
     */
    @Override
    public int hashCode() {
        return (int)mId;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setGenreName(String genreName) {
        mGenreName = genreName;
    }

    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mGenreName);
        // The selection flag is written as byte 1 or 0 after the id and name.
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }
}
