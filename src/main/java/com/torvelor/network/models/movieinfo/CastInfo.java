/*
 * Holds one cast or crew member, with image, first name, last name and person type. It parcels the
 * four strings in a fixed order and can format the full name for display with one word per line.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class CastInfo implements Parcelable {

    String img;
    String lastName;
    String name;
    String personType;

    public CastInfo() {
    }

    /**
     * Reads img, lastName, name and personType in the order writeToParcel writes them; keep both
     * in step when fields change.
     */
    protected CastInfo(Parcel in) {
        img = in.readString();
        lastName = in.readString();
        name = in.readString();
        personType = in.readString();
    }

    public static final Creator<CastInfo> CREATOR = new Creator<CastInfo>() {
        @Override
        public CastInfo createFromParcel(Parcel in) {
            return new CastInfo(in);
        }

        @Override
        public CastInfo[] newArray(int size) {
            return new CastInfo[size];
        }
    };

    public CastInfo(String img, String lastName, String name, String personType) {
        this.img = img;
        this.lastName = lastName;
        this.name = name;
        this.personType = personType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(lastName);
        dest.writeString(name);
        dest.writeString(personType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImg() {
        return img;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getPersonType() {
        return personType;
    }

    /**
     * Trims each part, joins them with one space, then turns every space into a line break, so
     * inner spaces split too: name X Y and last name Z give X, Y and Z on three lines. Both name
     * and last name must be non-null.
     */
    public String getFullNameSeparated() {
        String trimSpaces = getName().trim() + " " + getLastName().trim();
        return trimSpaces.replace(" ","\n");
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

}
