/*
 * Holds a promotional ad with a CallToAction list, details, image description, image URL and
 * title. It parcels the list first and the four strings after it. BootStrapData stores two of
 * these, each written with writeParcelable.
 */
package com.torvelor.network.models.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PremiumAd implements Parcelable {

    private ArrayList<CallToAction> callToActions;
    private String details;
    private String imageDescription;
    private String imageUrl;
    private String title;

    public PremiumAd() {
    }

    public ArrayList<CallToAction> getCallToActions() {
        return callToActions;
    }

    public String getDetails() {
        return details;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCallToActions(ArrayList<CallToAction> callToActions) {
        this.callToActions = callToActions;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /*
        PARCELABLE SECTION
     */

    protected PremiumAd(Parcel in){

        // The button list is read first because writeToParcel writes it first. A null list,
        // written as -1, comes back null; any other list comes back as a new ArrayList.
        callToActions   = in.createTypedArrayList(CallToAction.CREATOR);
        details   = in.readString();
        imageDescription   = in.readString();
        imageUrl   = in.readString();
        title   = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size, then each CallToAction's fields with no per-element class name.
        // This is why the reader passes CallToAction.CREATOR explicitly.
        dest.writeTypedList(callToActions);
        dest.writeString(details);
        dest.writeString(imageDescription);
        dest.writeString(imageUrl);
        dest.writeString(title);
    }

    /**
     * BootStrapData's readParcelable finds this through the class name that writeParcelable
     * stored, then rebuilds the ad through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PremiumAd> CREATOR = new Parcelable.Creator<PremiumAd>() {

        @Override
        public PremiumAd createFromParcel(Parcel source) {
            return new PremiumAd(source);
        }

        @Override
        public PremiumAd[] newArray(int size) {
            return new PremiumAd[size];
        }
    };
}
