package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import q8.c_2;

/**
 * Groups advertisements per screen. Most screens hold one Advertisement, while CandyStoreFlow,
 * Cinema and Movie hold a String-keyed map of them.
 */
public class AdvertisementsMap implements Parcelable {

    @c_2("CandyStore")
    Advertisement candyStoreAds;

    @c_2("CandyStoreFlow")
    Map<String, Advertisement> candyStoreFlowAds;

    @c_2("Cinema")
    Map<String, Advertisement> cinemaItemsAds;

    @c_2("Cinemas")
    Advertisement cinemasAds;

    @c_2("CorporateSales")
    Advertisement corporateSalesAds;

    @c_2("Home")
    Advertisement homeAds;

    @c_2("Movie")
    Map<String, Advertisement> movieItemsAds;

    @c_2("Movies")
    Advertisement moviesAds;

    @c_2("Partner")
    Advertisement partnerAds;

    @c_2("Profile")
    Advertisement profileAds;

    @c_2("Promotions")
    Advertisement promotionsAds;

    @c_2("Seat")
    Advertisement seatsAds;

    @c_2("TicketFlow")
    Advertisement ticketFlowAds;

    /**
     * Sets no field, and the class has no setters, so every field stays null until something
     * outside this class fills it.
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

    /**
     * Each getter may return null. The map getters return the stored map itself, so changes made
     * to it show in this object.
     */
    public Advertisement getCandyStoreAds() {
        return candyStoreAds;
    }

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
