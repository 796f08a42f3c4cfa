/*
 * Describes one movie in listings, with the same descriptive fields as MovieDetailInfo but with
 * cast as a list of CastInfo and cinemas as MoviesCinemaObject entries that carry per-date session
 * lists. Gson can fill it from JSON, and it crosses Android Parcels field by field in a fixed
 * order. Two helpers work over the cinemas: getCinemasTest copies addresses onto them from another
 * list, and getSessions gathers their session lists into one list. The date map lives only in
 * memory and is not parceled.
 */
package com.torvelor.network.models.movieinfo;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.TrailerIdParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MovieObjectInfo implements Parcelable {

    private String title;
    private String id;
    private String posterUrl;
    private String genre;

    /**
     * Gson maps openingDate from the JSON member OpeningDate, and it is kept as an unparsed
     * string.
     */
    @SerializedName("OpeningDate")
    private String openingDate;
    private int runTime;
    private String ratingDescription;
    private ArrayList<String> formats;
    private ArrayList<String> languages;
    private boolean isComingSoon;
    private boolean isNewRelease;
    private boolean isPreSale;
    private boolean restricted;
    private String festival;
    /**
     * Rebuilt from a Parcel through MoviesCinemaObject.CREATOR, so that class's parcel layout is
     * part of this one.
     */
    private ArrayList<MoviesCinemaObject> cinemas;
    private ArrayList<CastInfo> cast;
    private String director;
    private ListGallery gallery;
    private String movieDetailsUrl;
    private String synopsis;
    private ArrayList<String> thumbnailUrl;
    private String trailer;
    /**
     * This flag is parceled as the final byte, so it survives a round trip.
     */
    private boolean logged;

    /**
     * Package-private and left out of the parcel, so a copy rebuilt from a Parcel has date null.
     * getSessions builds its result from cinemas, not from this map.
     */
    HashMap<String, List<SessionDetailInfo>> date;

    /**
     * Reads in exactly the order writeToParcel writes. This layout differs from MovieDetailInfo's
     * (title comes first here), so neither class can read the other's parcel.
     */
    protected MovieObjectInfo(Parcel in) {
        title = in.readString();
        id = in.readString();
        posterUrl = in.readString();
        genre = in.readString();
        openingDate = in.readString();
        runTime = in.readInt();
        ratingDescription = in.readString();
        formats = in.createStringArrayList();
        languages = in.createStringArrayList();
        isComingSoon = in.readByte() != 0;
        isNewRelease = in.readByte() != 0;
        isPreSale = in.readByte() != 0;
        restricted = in.readByte() != 0;
        festival = in.readString();
        cinemas = in.createTypedArrayList(MoviesCinemaObject.CREATOR);
        cast = in.createTypedArrayList(CastInfo.CREATOR);
        director = in.readString();
        // gallery is the only nested object stored with its class name, which is why the
        // ListGallery class loader is needed.
        gallery = in.readParcelable(ListGallery.class.getClassLoader());
        movieDetailsUrl = in.readString();
        synopsis = in.readString();
        thumbnailUrl = in.createStringArrayList();
        trailer = in.readString();
        // This is the last value read, so a new field must be written after logged and read after
        // this line.
        logged = in.readByte() != 0;
    }

    public ArrayList<CastInfo> getCast() {
        return cast;
    }

    public ArrayList<MoviesCinemaObject> getCinemas() {
        return cinemas;
    }

    // Copies the address of each matching cinema (same ID) from the given list onto this movie's cinemas.
    public ArrayList<MoviesCinemaObject> getCinemasTest(ArrayList<MoviesCinemaObject> cinemasAddress) {
        // Compares every cinema against every entry of cinemasAddress, so 3 cinemas and 10 entries
        // mean 30 ID comparisons. IDs match ignoring case, and when several entries match, the
        // last one's address is kept. cinemasAddress must be non-null whenever cinemas is
        // non-null, because the inner loop iterates over it.
        if (cinemas != null) {
            for (MoviesCinemaObject singleCinema : cinemas) {
                for (MoviesCinemaObject cinemaAddress : cinemasAddress) {
                    if (singleCinema.getID().equalsIgnoreCase(cinemaAddress.getID()))
                        singleCinema.setAddress(cinemaAddress.getAddress());
                }
            }
        }
        // Returns the same list it updated, so the new addresses also show through getCinemas; it
        // returns null when no cinemas were set.
        return cinemas;
    }

    public HashMap<String, List<SessionDetailInfo>> getDate() {
        return date;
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

    // Collects one session list per cinema and date.
    public ArrayList<List<SessionDetailInfo>> getSessions() {
        // Arrays.asList(session.sessions) wraps the one ArrayList as a single element, so each
        // value of a cinema's getDateSession map adds exactly one inner list, shared rather than
        // copied. For example, one cinema with two map entries and another with one give three
        // inner lists, however many sessions each of them holds.
        ArrayList<List<SessionDetailInfo>> sessions = new ArrayList<>();
        // Without cinemas the result is an empty list rather than null.
        if (cinemas != null) {
            for (MoviesCinemaObject cinema : cinemas) {
                for (ListSessionsCacheInfo session : cinema.getDateSession().values()) {
                    sessions.addAll(Arrays.asList(session.sessions));
                }
            }
        }
        return sessions;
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

    public void setCast(ArrayList<CastInfo> cast) {
        this.cast = cast;
    }

    public void setCinemas(ArrayList<MoviesCinemaObject> cinemas) {
        this.cinemas = cinemas;
    }

    public void setComingSoon(boolean comingSoon) {
        isComingSoon = comingSoon;
    }

    /**
     * Stores the caller's map itself, and nothing in this class reads it except getDate.
     */
    public void setDate(HashMap<String, List<SessionDetailInfo>> date) {
        this.date = date;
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
     * Delegates to TrailerIdParser.parse with the raw trailer string, which may be null, and
     * recomputes the result on each call.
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
     * Writes every field except date. flags reach only gallery, the one nested object written with
     * writeParcelable, while cinemas and cast go through writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(posterUrl);
        dest.writeString(genre);
        dest.writeString(openingDate);
        dest.writeInt(runTime);
        dest.writeString(ratingDescription);
        dest.writeStringList(formats);
        dest.writeStringList(languages);
        // Each flag becomes one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isComingSoon ? 1 : 0));
        dest.writeByte((byte) (isNewRelease ? 1 : 0));
        dest.writeByte((byte) (isPreSale ? 1 : 0));
        dest.writeByte((byte) (restricted ? 1 : 0));
        dest.writeString(festival);
        dest.writeTypedList(cinemas);
        dest.writeTypedList(cast);
        dest.writeString(director);
        dest.writeParcelable(gallery, flags);
        dest.writeString(movieDetailsUrl);
        dest.writeString(synopsis);
        dest.writeStringList(thumbnailUrl);
        dest.writeString(trailer);
        dest.writeByte((byte) (logged ? 1 : 0));
    }

    /**
     * ListMovieCacheInfo and ListMovieDetailInfo use this CREATOR to rebuild their movie lists
     * element by element.
     */
    public static final Creator<MovieObjectInfo> CREATOR = new Creator<MovieObjectInfo>() {
        @Override
        public MovieObjectInfo createFromParcel(Parcel in) {
            return new MovieObjectInfo(in);
        }

        @Override
        public MovieObjectInfo[] newArray(int size) {
            return new MovieObjectInfo[size];
        }
    };
}
