/*
 * Holds the full detail of one movie: cast, cinema sessions, gallery, descriptive text, release
 * flags and the trailer link. It is filled through the long constructor, through the setters, or
 * by Gson from JSON. The same data crosses Android Parcels field by field: writeToParcel emits
 * every field except logged in one fixed order, and the Parcel constructor reads them back in that
 * order, so the two must change together. Nested objects are flattened by their own Parcelable
 * code, and getTrailerId derives a value instead of returning a field.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.TrailerIdParser;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MovieDetailInfo implements Parcelable {

    /**
     * Written with writeParcelable, which stores the class name ahead of the data; this is why the
     * read side needs the ListCastInfo class loader.
     */
    private ListCastInfo cast;
    /**
     * Flattened with writeTypedList, which writes no class names, and rebuilt through
     * CinemaSession.CREATOR.
     */
    private ArrayList<CinemaSession> cinemas;
    private String director;
    private String festival;
    private ArrayList<String> formats;
    private ListGallery gallery;
    private String genre;
    private String id;
    private boolean isComingSoon;
    private boolean isNewRelease;
    private boolean isPreSale;
    private ArrayList<String> languages;
    private String movieDetailsUrl;
    private String posterUrl;
    private String ratingDescription;
    private boolean restricted;
    private int runTime;
    private String synopsis;
    private ArrayList<String> thumbnailUrl;
    private String title;
    private String trailer;

    /**
     * Gson reads this field from the JSON member OpeningDate, while the unannotated fields take
     * their JSON names from the Gson instance's field-naming policy. The value stays a string, and
     * this class does no date parsing.
     */
    @SerializedName("OpeningDate")
    private String openingDate;

    /**
     * Set only through setLogged and left out of both the constructor and the parcel, so it starts
     * false and is false again in a copy rebuilt from a Parcel.
     */
    private boolean logged;

    /**
     * Leaves references null, booleans false and runTime 0 until the setters or Gson fill them.
     */
    public MovieDetailInfo() {}

    /**
     * Stores each argument as is, so lists and nested objects stay shared with the caller. Many
     * adjacent parameters are Strings, so swapping two of them still compiles and shows up only as
     * wrong data.
     */
    public MovieDetailInfo(ListCastInfo cast, ArrayList<CinemaSession> cinemas, String director,
                           String festival, ArrayList<String> formats, ListGallery gallery,
                           String genre, String id, boolean isComingSoon, boolean isNewRelease,
                           boolean isPreSale, ArrayList<String> languages, String movieDetailsUrl,
                           String posterUrl, String ratingDescription, boolean restricted,
                           int runTime, String synopsis, ArrayList<String> thumbnailUrl,
                           String title, String trailer, String openingDate) {
        this.cast = cast;
        this.cinemas = cinemas;
        this.director = director;
        this.festival = festival;
        this.formats = formats;
        this.gallery = gallery;
        this.genre = genre;
        this.id = id;
        this.isComingSoon = isComingSoon;
        this.isNewRelease = isNewRelease;
        this.isPreSale = isPreSale;
        this.languages = languages;
        this.movieDetailsUrl = movieDetailsUrl;
        this.posterUrl = posterUrl;
        this.ratingDescription = ratingDescription;
        this.restricted = restricted;
        this.runTime = runTime;
        this.synopsis = synopsis;
        this.thumbnailUrl = thumbnailUrl;
        this.title = title;
        this.trailer = trailer;
        this.openingDate = openingDate;
    }

    /**
     * Each read consumes the next value in the stream, so skipping or swapping one read shifts
     * every later field. For example, without the genre read, id would receive the genre text.
     */
    protected MovieDetailInfo(Parcel in) {
        // A cast written as null comes back null, because writeParcelable records a null class
        // name for it.
        cast = in.readParcelable(ListCastInfo.class.getClassLoader());
        cinemas = in.createTypedArrayList(CinemaSession.CREATOR);
        director = in.readString();
        festival = in.readString();
        // createStringArrayList keeps null and empty apart: a null list comes back null and an
        // empty list comes back empty.
        formats = in.createStringArrayList();
        gallery = in.readParcelable(ListGallery.class.getClassLoader());
        genre = in.readString();
        id = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for each flag.
        isComingSoon = in.readByte() != 0;
        isNewRelease = in.readByte() != 0;
        isPreSale = in.readByte() != 0;
        languages = in.createStringArrayList();
        movieDetailsUrl = in.readString();
        posterUrl = in.readString();
        ratingDescription = in.readString();
        restricted = in.readByte() != 0;
        runTime = in.readInt();
        synopsis = in.readString();
        thumbnailUrl = in.createStringArrayList();
        title = in.readString();
        trailer = in.readString();
        openingDate = in.readString();
    }

    public ListCastInfo getCast() {
        return cast;
    }

    public ArrayList<CinemaSession> getCinemas() {
        return cinemas;
    }

    public String getDirector() {
        return director;
    }

    public String getFestival() {
        return festival;
    }

    public ArrayList<String> getFormats() {
        return formats;
    }

    public ListGallery getGallery() {
        return gallery;
    }

    public String getGenre() {
        return genre;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getLanguages() {
        return languages;
    }

    public String getMovieDetailsUrl() {
        return movieDetailsUrl;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getRatingDescription() {
        return ratingDescription;
    }

    public int getRunTime() {
        return runTime;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public ArrayList<String> getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTrailer() {
        return trailer;
    }

    public boolean hasBeenLogged() {
        return logged;
    }

    public boolean isComingSoon() {
        return isComingSoon;
    }

    public boolean isNewRelease() {
        return isNewRelease;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setCast(ListCastInfo cast) {
        this.cast = cast;
    }

    public void setCinemas(ArrayList<CinemaSession> cinemas) {
        this.cinemas = cinemas;
    }

    public void setComingSoon(boolean comingSoon) {
        isComingSoon = comingSoon;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public void setFormats(ArrayList<String> formats) {
        this.formats = formats;
    }

    public void setGallery(ListGallery gallery) {
        this.gallery = gallery;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguages(ArrayList<String> languages) {
        this.languages = languages;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public void setMovieDetailsUrl(String movieDetailsUrl) {
        this.movieDetailsUrl = movieDetailsUrl;
    }

    public void setNewRelease(boolean newRelease) {
        isNewRelease = newRelease;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
    }

    public void setRatingDescription(String ratingDescription) {
        this.ratingDescription = ratingDescription;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setThumbnailUrl(ArrayList<String> thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    /**
     * Passes the raw trailer string, which may be null, to TrailerIdParser.parse and returns its
     * result. Nothing is cached, so each call parses again.
     */
    public String getTrailerId() {
        return TrailerIdParser.parse(getTrailer());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags reach only cast and gallery, the two nested Parcelables written with writeParcelable;
     * the typed list and the scalar writes do not take them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.cast, flags);
        dest.writeTypedList(this.cinemas);
        dest.writeString(this.director);
        dest.writeString(this.festival);
        dest.writeStringList(this.formats);
        dest.writeParcelable(this.gallery, flags);
        dest.writeString(this.genre);
        dest.writeString(this.id);
        dest.writeByte(this.isComingSoon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewRelease ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPreSale ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.languages);
        dest.writeString(this.movieDetailsUrl);
        dest.writeString(this.posterUrl);
        dest.writeString(this.ratingDescription);
        // restricted comes after languages and three string fields rather than next to the other
        // flags, and the reader follows the same placement.
        dest.writeByte(this.restricted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.runTime);
        dest.writeString(this.synopsis);
        dest.writeStringList(this.thumbnailUrl);
        dest.writeString(this.title);
        dest.writeString(this.trailer);
        dest.writeString(this.openingDate);
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<MovieDetailInfo> CREATOR = new Creator<MovieDetailInfo>() {
        @Override
        public MovieDetailInfo createFromParcel(Parcel in) {
            return new MovieDetailInfo(in);
        }

        @Override
        public MovieDetailInfo[] newArray(int size) {
            return new MovieDetailInfo[size];
        }
    };
}
