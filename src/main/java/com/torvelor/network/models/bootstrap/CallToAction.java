/*
 * Holds one call-to-action button for the ads (color, label, prefix icon, type and url) and
 * parcels the five strings in that order. HomePageAd and PremiumAd store lists of it, written with
 * writeTypedList and read back through this class's CREATOR.
 */
package com.torvelor.network.models.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

public class CallToAction implements Parcelable {

    private String color;
    private String label;
    private String prefixIcon;
    private String type;
    private String url;

    public CallToAction() {
    }

    public String getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public String getPrefixIcon() {
        return prefixIcon;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrefixIcon(String prefixIcon) {
        this.prefixIcon = prefixIcon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /*
        PARCELABLE SECTION
     */

    protected CallToAction(Parcel in){
        // Must read in writeToParcel's order. All five fields are strings, so a mismatch raises no
        // error and simply shifts values between fields.
        color   = in.readString();
        label   = in.readString();
        prefixIcon   = in.readString();
        type   = in.readString();
        url   = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(label);
        dest.writeString(prefixIcon);
        dest.writeString(type);
        dest.writeString(url);
    }

    /**
     * createTypedArrayList in HomePageAd and PremiumAd calls createFromParcel once per element.
     * Unlike the booking classes, there is no readFromParcel to refill an existing instance.
     */
    public static final Parcelable.Creator<CallToAction> CREATOR = new Parcelable.Creator<CallToAction>() {

        @Override
        public CallToAction createFromParcel(Parcel source) {
            return new CallToAction(source);
        }

        @Override
        public CallToAction[] newArray(int size) {
            return new CallToAction[size];
        }
    };
}
