/*
 * Loads a cinema's details and its movie listings through GET requests and keeps the latest
 * results for screens to read. Each request passes this loader as its handler. onResponse stores
 * the returned cinema or movie list and posts a matching event on the bus, so getCinema and
 * getMovieDetails have data only after that event, or after setMovieDetails. The stored movie list
 * also backs the lookup of a movie by session id. The loader can also send an encrypted profile
 * update through the same handler.
 */
package app.checkout;

import android.os.Parcelable;

import app.base.BootstrapResponseAdapter;
import app.events.CinemaInfoReceivedEvent;
import app.events.MovieDetailLoadedEvent;
import app.json.JsonSerializer;
import request.SignedRequest;
import app.util.AesCipher;
import app.util.PurchaseAnalytics;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETCinemaDetailsBinder;
import com.torvelor.network.binders.GETMoviesByCinemaBinder;
import com.torvelor.network.binders.POSTUpdateProfileBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.args.CinemaDetailsArgs;
import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.network.models.myprofile.ProfileDataRequest;
import com.torvelor.network.models.usersessionid.UserSessionId;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CinemaDetailsLoader extends BootstrapResponseAdapter {

    /**
     * Held only through setCinemaId; loadCinemaDetails and loadMoviesByCinema take their own id
     * and neither read nor write this field.
     */
    private String cinemaId;

    private MoviesCinemaObject cinema;

    private ListMovieDetailInfo movieDetails;

    private UserSessionId userSession;

    private ArrayList<MoviesCinemaObject> cinemas;

    /**
     * Picks the branch by the runtime type of the reply; any other type, including null, matches
     * neither instanceof test and is ignored.
     */
    @Override
    public void onResponse(Parcelable parcelable) {
        if (parcelable instanceof MoviesCinemaObject) {
            cinema = (MoviesCinemaObject) parcelable;
            getEventBus().post(new CinemaInfoReceivedEvent(cinema));
            // Records the detail-screen view with only the cinema's capitalized name filled in;
            // every other tracking field is sent as an empty string.
            PurchaseAnalytics.MovieDetailTracking.trackMovieDetail(
                    "loading_screen_detail_cinema",
                    "",
                    "",
                    "",
                    cinema.getCapitalizedName(),
                    "",
                    "");
            return;
        }

        if (parcelable instanceof ListMovieDetailInfo) {
            movieDetails = (ListMovieDetailInfo) parcelable;
            getEventBus().post(new MovieDetailLoadedEvent(movieDetails));
            return;
        }
    }

    /**
     * Walks every movie, then each date's session list, and compares session ids without regard to
     * case. It returns the first movie that owns a match, or null when none does. movieDetails
     * must already be set by onResponse or setMovieDetails. Example: a session stored as "A1"
     * under one movie makes "a1" return that movie.
     */
    public MovieObjectInfo findMovieBySessionId(String sessionId) {
        for (MovieObjectInfo movie : movieDetails.getMovies()) {
            for (Iterator<List<SessionDetailInfo>> iterator = movie.getDate().values().iterator(); iterator.hasNext(); ) {
                List<SessionDetailInfo> sessions = iterator.next();
                for (SessionDetailInfo session : sessions) {
                    if(session.getSessionId().equalsIgnoreCase(sessionId)) {
                        return movie;
                    }
                }
            }
        }
        return null;
    }

    public MoviesCinemaObject getCinema() { return cinema; }

    public String getCinemaId() { return cinemaId; }

    public ListMovieDetailInfo getMovieDetails() { return movieDetails; }

    public UserSessionId getUserSession() { return userSession; }

    public ArrayList<MoviesCinemaObject> getCinemas() { return cinemas; }

    /**
     * Passes this loader as the handler, so the reply reaches onResponse instead of being returned
     * here.
     */
    public void loadCinemaDetails(String cinemaId){
        RequestsLauncher.buildGET(GETCinemaDetailsBinder.class, new CinemaDetailsArgs(cinemaId), this).launch();
    }

    /**
     * Uses the same argument type as loadCinemaDetails with a different binder; its reply goes
     * through the same type dispatch in onResponse.
     */
    public void loadMoviesByCinema(String cinemaId){
        RequestsLauncher.buildGET(GETMoviesByCinemaBinder.class, new CinemaDetailsArgs(cinemaId), this).launch();
    }

    public void setCinemaId(String cinemaId) { this.cinemaId = cinemaId; }

    public void setUserSession(UserSessionId userSession) { this.userSession = userSession; }

    public void setMovieDetails(ListMovieDetailInfo movieDetails) {
        this.movieDetails = movieDetails;
    }

    /**
     * Signs the profile data with the application's request parameters, serializes it to JSON,
     * encrypts it and posts it. An empty JSON string sends nothing. Encoding or crypto failures
     * are printed and reported to Crashlytics, and no event is posted from here.
     */
    public void updateProfile(ProfileDataRequest reservation) {
        SignedRequest signed = null;
        try {
            signed = BaseApplication.getInstance().buildRequestParams(reservation);
            String jsonRequest = new JsonSerializer().serialize(signed);
            if (jsonRequest.length() > 0) {
                RequestsLauncher.buildPOST(POSTUpdateProfileBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(jsonRequest)), this).launch();
            }
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
