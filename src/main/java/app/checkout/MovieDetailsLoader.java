/*
 * Holds the state of one movie's details screen. The constructor fixes the movie id, the session
 * flag, the date filter and the selected cinema, and a GET request fills in the rest. When the
 * reply is a MovieObjectInfo, onResponse stores it and derives the per-date sessions and the
 * cinemas showing it from the application's cinema list. It then posts MovieDetailsReceivedEvent,
 * so the movie getters have data only after that event or after setMovieInfo. Failures go to the
 * base handler and are then logged.
 */
package app.checkout;

import android.os.Parcelable;
import android.util.Log;

import app.base.BootstrapResponseAdapter;
import app.events.MovieDetailsReceivedEvent;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETMovieDetailsBinder;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.MovieDetailsArgs;
import com.torvelor.network.models.movieinfo.ImgFilmInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailsLoader extends BootstrapResponseAdapter {

    String movieId;
    boolean includeSessions;

    private DateFilterData dateFilter;
    private CityFilterData cityFilter;
    MoviesCinemaObject cinema;

    MovieObjectInfo movieInfo;
    ArrayList<MoviesCinemaObject> cinemas;

    /**
     * Sessions grouped by date. They are filled from the application's getAllSessions when a movie
     * arrives, and getSessionsByDate can replace them.
     */
    List<List<SessionDetailInfo>> sessionsByDate;

    /**
     * Stores the screen's inputs only; no request starts here, so loadMovieDetails must run before
     * movieInfo is filled.
     */
    public MovieDetailsLoader(String movieId, boolean includeSessions, DateFilterData dateFilter, MoviesCinemaObject cinema) {
        this.movieId = movieId;
        this.includeSessions = includeSessions;
        this.dateFilter = dateFilter;
        this.cinema = cinema;
    }

    @Override
    public void onResponse(Parcelable response) {
        // Only MovieObjectInfo replies are handled. The sessions and the movie's cinemas are
        // derived before the event is posted, so listeners can read them at once.
        if (response instanceof MovieObjectInfo) {
            movieInfo = (MovieObjectInfo) response;
            sessionsByDate = BaseApplication.getInstance().getAllSessions(movieInfo);
            cinemas = movieInfo.getCinemasTest(BaseApplication.getInstance().getCinemas2().getCinemas());
            getEventBus().post(new MovieDetailsReceivedEvent(movieInfo));
        }
    }

    public MoviesCinemaObject getCinema() {
        return cinema;
    }

    /**
     * Matches ids without regard to case and returns the first hit, or null when none matches.
     * cinemas stays null until a movie reply arrives, so call this only after that.
     */
    public MoviesCinemaObject findCinemaById(String cinemaId) {
        for (MoviesCinemaObject cinema : cinemas) {
            if(cinema.getID().equalsIgnoreCase(cinemaId)) {
                return cinema;
            }
        }
        return null;
    }

    public ArrayList<MoviesCinemaObject> getMovieCinemas() {
        return cinemas;
    }

    /**
     * Returns a new empty list when the gallery, its image list, or that list's contents are
     * missing, so callers never get null here. movieInfo must already be set.
     */
    public ArrayList<ImgFilmInfo> getGalleryImages() {
        return getMovieInfo().getGallery() == null ? new ArrayList<ImgFilmInfo>()
                : getMovieInfo().getGallery().getImages() == null ? new ArrayList<ImgFilmInfo>()
                : getMovieInfo().getGallery().getImages().isEmpty() ? new ArrayList<ImgFilmInfo>()
                : getMovieInfo().getGallery().getImages();
    }

    public MovieObjectInfo getMovieInfo() {
        return movieInfo;
    }

    public String getMovieId() {
        return movieId;
    }

    public CityFilterData getCityFilter() {
        return cityFilter;
    }

    public void setCityFilter(CityFilterData cityFilter) {
        this.cityFilter = cityFilter;
    }

    public DateFilterData getDateFilter() {
        return dateFilter;
    }

    // Prefers the sessions of the loaded movie and keeps them for later calls
    public List<List<SessionDetailInfo>> getSessionsByDate() {
        // If the movie gives a null or empty list, the earlier value is kept; that value is still
        // null when no reply has arrived.
        if (movieInfo != null) {
            List<List<SessionDetailInfo>> sessions = movieInfo.getSessions();
            if (sessions != null && !sessions.isEmpty()) {
                sessionsByDate = sessions;
            }
        }
        return sessionsByDate;
    }

    public boolean isIncludeSessions() {
        return includeSessions;
    }

    /**
     * Requests by the argument, not the movieId field; the reply comes back through onResponse.
     */
    public void loadMovieDetails(String movieId) {
        RequestsLauncher.buildGET(GETMovieDetailsBinder.class, new MovieDetailsArgs(movieId), this).launch();
    }

    /**
     * Lets the base class handle the error first, then logs under this class's simple name.
     */
    @Override
    public void onFailure(int tag, MiddleWareError error) {
        super.onFailure(tag, error);
        Log.e(MovieDetailsLoader.class.getSimpleName(), "onFailure: ");
    }

    @Override
    public void onFailure(int tag, Throwable error) {
        super.onFailure(tag, error);
        error.printStackTrace();
    }

    /**
     * Sets the movie directly without deriving sessionsByDate or cinemas, unlike onResponse.
     */
    public void setMovieInfo(MovieObjectInfo movieInfo) {
        this.movieInfo = movieInfo;
    }
}
