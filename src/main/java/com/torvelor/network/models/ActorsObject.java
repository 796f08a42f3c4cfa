/*
 * Holds an actor's name, an image URL and an integer image resource, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes imageUrl, name and imageResource in
 * that order, and the Parcel constructor reads them back in the same order. The two must change
 * together: a mismatch would put the URL into name, or read an int from string data.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ActorsObject implements Parcelable {

    int imageResource;
    String imageUrl;
    String name;

    public ActorsObject() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; only CREATOR calls it.
     */
    protected ActorsObject(Parcel in) {
        imageUrl = in.readString();
        name = in.readString();
        imageResource = in.readInt();
    }

    /**
     * The parameters start with name, which differs from the imageUrl-first order used in the
     * parcel.
     */
    public ActorsObject(String name, String imageUrl, int imageResource){
        this.imageUrl = imageUrl;
        this.name = name;
        this.imageResource = imageResource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeInt(imageResource);
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Android calls this when it unparcels an ActorsObject, for example from an Intent extra or a
     * Bundle.
     */
    public static final Creator<ActorsObject> CREATOR = new Creator<ActorsObject>() {
        @Override
        public ActorsObject createFromParcel(Parcel in) {
            return new ActorsObject(in);
        }

        @Override
        public ActorsObject[] newArray(int size) {
            return new ActorsObject[size];
        }
    };
}
