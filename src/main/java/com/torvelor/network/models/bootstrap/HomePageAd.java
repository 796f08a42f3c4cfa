/*
 * Holds one home page ad and parcels all eleven of its fields in one fixed order. The fields are
 * text, two image URLs, a display sequence, section and user type labels, and a list of
 * CallToAction buttons. BootStrapData keeps a list of these ads and rebuilds it through this
 * class's CREATOR.
 */
package com.torvelor.network.models.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomePageAd implements Parcelable {

    private String type;
    private String aligment;
    private String title;
    private String details;
    /**
     * Defaults to 0 when never set. It is the only non-string scalar field and is parceled with
     * writeInt.
     */
    private int displaySequence;
    private String identifier;
    private String primaryImageUrl;
    private String secondaryImageUrl;
    private String section;
    private String userType;
    /**
     * Declared as a List, but any non-null list comes back as an ArrayList after a parcel round
     * trip, because createTypedArrayList builds one whatever list type was written.
     */
    private List<CallToAction> callToActions;

    public HomePageAd() { }


    public String getAligment() {
        return aligment;
    }

    public List<CallToAction> getCallToActions() {
        return callToActions;
    }

    public String getDetails() {
        return details;
    }

    public int getDisplaySequence() {
        return displaySequence;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public String getSecondaryImageUrl() {
        return secondaryImageUrl;
    }

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserType() {
        return userType;
    }

    public void setAligment(String aligment) {
        this.aligment = aligment;
    }

    public void setCallToActions(List<CallToAction> callToActions) {
        this.callToActions = callToActions;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDisplaySequence(int displaySequence) {
        this.displaySequence = displaySequence;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPrimaryImageUrl(String primaryImageUrl) {
        this.primaryImageUrl = primaryImageUrl;
    }

    public void setSecondaryImageUrl(String secondaryImageUrl) {
        this.secondaryImageUrl = secondaryImageUrl;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


    /*
        PARCELABLE SECTION
     */

    protected HomePageAd(Parcel in){
        // Reads follow writeToParcel exactly: four strings, the int sequence, five strings, then
        // the button list. Moving readInt on one side alone would make it consume string data and
        // misalign every later field.
        type   = in.readString();
        aligment   = in.readString();
        title   = in.readString();
        details   = in.readString();
        displaySequence   = in.readInt();
        identifier   = in.readString();
        primaryImageUrl   = in.readString();
        secondaryImageUrl   = in.readString();
        section   = in.readString();
        userType   = in.readString();
        // A list written as null comes back null rather than empty. CallToAction's CREATOR
        // rebuilds each element.
        callToActions   = in.createTypedArrayList(CallToAction.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(aligment);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeInt(displaySequence);
        dest.writeString(identifier);
        dest.writeString(primaryImageUrl);
        dest.writeString(secondaryImageUrl);
        dest.writeString(section);
        dest.writeString(userType);
        // Writes the size, or -1 for a null list, then each button's fields. It must stay last to
        // match the reader.
        dest.writeTypedList(callToActions);
    }

    public static final Parcelable.Creator<HomePageAd> CREATOR = new Parcelable.Creator<HomePageAd>() {

        @Override
        public HomePageAd createFromParcel(Parcel source) {
            return new HomePageAd(source);
        }

        @Override
        public HomePageAd[] newArray(int size) {
            return new HomePageAd[size];
        }
    };
}
