/*
 * Holds one promotional banner entry filled from JSON by Gson, with an optional list of
 * call-to-action buttons, and carries it between Android components as a Parcelable. The integer
 * constants name the values typeBanner may take. The discrepancy flag is an extra marker that
 * travels in the parcel but is not one of the annotated JSON fields.
 */
package com.torvelor.network.models.highlights;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Highlight implements Parcelable {

    /**
     * Values for typeBanner; the int default of 0 equals SPECIFIC_MOVIE, so a Highlight whose type
     * is never set reads as a specific-movie banner.
     */
    public static final int SPECIFIC_MOVIE = 0;
    public static final int MOVIES = 1;
    public static final int SPECIFIC_CINEMA = 2;
    public static final int CINEMAS = 3;
    public static final int PARTNER_TORVELOR = 4;

    public static final int PROMOTIONS = 5;

    public static final int LOGIN = 6;
    public static final int CANDY_STORE = 7;

    public static final int ADVERTISING = 9;

    @SerializedName("identifier") @Expose
    private String highlightID;

    private String movieID;
    private int typeBanner;
    private String bannerInfo;
    private String imagePath;
    private String title;
    private String subtitle;

    /**
     * The JSON key callToActions maps to this list, which stays null when the key is absent.
     */
    @SerializedName("callToActions")
    @Expose private List<HighlightAction> highlightActionList;
    boolean discrepancy = false;

    public Highlight() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: the six strings, then typeBanner,
     * the action list, and discrepancy as one byte. Any new field must go into the same slot on
     * both sides.
     */
    protected Highlight(Parcel in) {
        highlightID = in.readString();
        movieID = in.readString();
        bannerInfo = in.readString();
        imagePath = in.readString();
        title = in.readString();
        subtitle = in.readString();
        typeBanner = in.readInt();
        highlightActionList = in.createTypedArrayList(HighlightAction.CREATOR);
        discrepancy = in.readByte() != 0;
    }

    /**
     * Leaves highlightID and the action list null, typeBanner at 0 and discrepancy false.
     */
    public Highlight(String movieID, String bannerInfo, String imagePath, String title, String subtitle) {
        this.movieID = movieID;
        this.bannerInfo = bannerInfo;
        this.imagePath = imagePath;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(highlightID);
        dest.writeString(movieID);
        dest.writeString(bannerInfo);
        dest.writeString(imagePath);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(typeBanner);
        dest.writeTypedList(highlightActionList);
        // Booleans travel as a byte, 1 for true and 0 for false, decoded by the non-zero test in
        // the parcel constructor.
        dest.writeByte((byte) (discrepancy ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Highlight> CREATOR = new Creator<Highlight>() {
        @Override
        public Highlight createFromParcel(Parcel in) {
            return new Highlight(in);
        }

        @Override
        public Highlight[] newArray(int size) {
            return new Highlight[size];
        }
    };

    public String getBannerInfo() {
        return bannerInfo;
    }

    public List<HighlightAction> getHighlightActionList() {
        return highlightActionList;
    }

    public String getHighlightID() {
        return highlightID;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMovieID() {
        return movieID;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeBanner() {
        return typeBanner;
    }

    public void setBannerInfo(String bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public void setHighlightActionList(List<HighlightAction> highlightActionList) {
        this.highlightActionList = highlightActionList;
    }

    public void setHighlightID(String highlightID) {
        this.highlightID = highlightID;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMovieID(String movieID) {
        this.movieID = movieID;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeBanner(int typeBanner) {
        this.typeBanner = typeBanner;
    }

    public boolean hasDiscrepancy() {
        return discrepancy;
    }

    public void setDiscrepancy(boolean discrepancy) {
        this.discrepancy = discrepancy;
    }

}
