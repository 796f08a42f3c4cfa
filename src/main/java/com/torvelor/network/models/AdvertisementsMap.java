/*
 * Groups advertisements by app section, using the JSON keys given in @SerializedName, so Gson can
 * fill it from a response whose keys are Home, Movies, Cinemas and so on. Most sections hold a
 * single Advertisement. CandyStoreFlow, Cinema and Movie hold maps from string keys to
 * Advertisement, so one section can carry several ads. Getters return the stored references as
 * they are, which are null for any key absent from the JSON.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class AdvertisementsMap implements Parcelable {

    /**
     * The annotation, not the Java field name, decides which JSON key fills this field, so
     * renaming the field leaves parsing unchanged.
     */
    @SerializedName("CandyStore")
    Advertisement candyStoreAds;

    /**
     * A map keyed by the string keys of the JSON object; the shown code gives no meaning to those
     * keys.
     */
    @SerializedName("CandyStoreFlow")
    Map<String, Advertisement> candyStoreFlowAds;

    @SerializedName("Cinema")
    Map<String, Advertisement> cinemaItemsAds;

    @SerializedName("Cinemas")
    Advertisement cinemasAds;

    @SerializedName("CorporateSales")
    Advertisement corporateSalesAds;

    @SerializedName("Home")
    Advertisement homeAds;

    @SerializedName("Movie")
    Map<String, Advertisement> movieItemsAds;

    @SerializedName("Movies")
    Advertisement moviesAds;

    @SerializedName("Partner")
    Advertisement partnerAds;

    @SerializedName("Profile")
    Advertisement profileAds;

    @SerializedName("Promotions")
    Advertisement promotionsAds;

    @SerializedName("Seat")
    Advertisement seatsAds;

    @SerializedName("TicketFlow")
    Advertisement ticketFlowAds;

    /**
     * Gives Gson a no-argument constructor, which it uses to create the object before setting the
     * fields by reflection.
     */
    public AdvertisementsMap(){

    }

    protected AdvertisementsMap(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<AdvertisementsMap> CREATOR = new Creator<AdvertisementsMap>() {
        @Override
        public AdvertisementsMap createFromParcel(Parcel in) {
            return new AdvertisementsMap(in);
        }

        @Override
        public AdvertisementsMap[] newArray(int size) {
            return new AdvertisementsMap[size];
        }
    };

    public Advertisement getCandyStoreAds() {
        return candyStoreAds;
    }

    /**
     * Returns the map itself, not a copy, so any change a caller makes shows up in this object.
     */
    public Map<String, Advertisement> getCandyStoreFlowAds() {
        return candyStoreFlowAds;
    }

    public Map<String, Advertisement> getCinemaItemsAds() {
        return cinemaItemsAds;
    }

    public Advertisement getCinemasAds() {
        return cinemasAds;
    }

    public Advertisement getCorporateSalesAds() {
        return corporateSalesAds;
    }

    public Advertisement getHomeAds() {
        return homeAds;
    }

    public Map<String, Advertisement> getMovieItemsAds() {
        return movieItemsAds;
    }

    public Advertisement getMoviesAds() {
        return moviesAds;
    }

    public Advertisement getPartnerAds() {
        return partnerAds;
    }

    public Advertisement getProfileAds() {
        return profileAds;
    }

    public Advertisement getPromotionsAds() {
        return promotionsAds;
    }

    public Advertisement getSeatsAds() {
        return seatsAds;
    }

    public Advertisement getTicketFlowAds() {
        return ticketFlowAds;
    }
}
