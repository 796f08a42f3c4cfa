/*
 * Drives the app's start-up chain and keeps what it returns. authenticate() saves the gateway
 * token and asks for the encrypted configuration. That answer is decrypted onto the application,
 * ConfigurationLoadedEvent is posted, and loadCatalogue() starts the ads, the version check and
 * the cinemas. While loadingCatalogue is set, the cinema answer launches GETCacheInfoBinder, and
 * the ListMovieDetailInfo answer clears the flag and fetches the highlights, so each step waits
 * for the one before. Every answer lands in the single onResponse(Parcelable), which tells them
 * apart by type, except the highlights, whose own listener forwards failures here.
 */
package app.checkout;

import android.content.pm.PackageManager;
import android.os.Parcelable;

import app.base.BootstrapResponseAdapter;
import app.events.AuthToken;
import app.events.BackendErrorEvent;
import app.events.CinemaListEvent;
import app.events.ConfigurationLoadedEvent;
import app.events.HighlightsLoadedEvent;
import app.events.MaintenanceEvent;
import app.events.MemberValidatedEvent;
import app.events.MovieCacheLoadedEvent;
import app.events.NoInternetConnectionEvent;
import app.events.UserSessionEvent;
import app.json.JsonSerializer;
import app.prefs.AppPreferences;
import app.util.AesCipher;
import events.MoviesLoadedEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torvelor.base.BaseApplication;
import com.torvelor.network.APICallResponseAdapter;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETAdvertisementBinder;
import com.torvelor.network.binders.GETCacheInfoBinder;
import com.torvelor.network.binders.GETCacheInfoCinemaBinder;
import com.torvelor.network.binders.GETCacheInfoMovieBinder;
import com.torvelor.network.binders.GETHighlightsBinder;
import com.torvelor.network.binders.GETUserSessionIdBinder;
import com.torvelor.network.binders.POSTAuthenticateBinder;
import com.torvelor.network.binders.POSTConfigurationBinder;
import com.torvelor.network.binders.POSTUpdateProfileBinder;
import com.torvelor.network.binders.POSTValidateMemberBinder;
import com.torvelor.network.binders.POSTVersionBinder;
import com.torvelor.network.models.AdvertisementsMap;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.ValidateMemberArgs;
import com.torvelor.network.models.args.VersionMobileArgs;
import com.torvelor.network.models.args.authenticate.AuthArgs;
import com.torvelor.network.models.authenticate.AuthResponse;
import com.torvelor.network.models.configuration.ConfigEncResponseArgsSecure;
import com.torvelor.network.models.configuration.ConfigurationArgs;
import com.torvelor.network.models.configuration.ConfigurationResponse;
import com.torvelor.network.models.highlights.Highlight;
import com.torvelor.network.models.movieinfo.ListCinema;
import com.torvelor.network.models.movieinfo.ListMovieCacheInfo;
import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.myprofile.ProfileDataRequest;
import com.torvelor.network.models.responses.ValidateMemberResponse;
import com.torvelor.network.models.responses.VersionResponse;
import com.torvelor.network.models.usersessionid.UserSessionId;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.List;

/**
 * Model of the dashboard: the gateway token, the configuration, the user session, the catalogue
 * (cinemas, movie cache, movie details) and the home highlights. Each answer is kept here or on
 * the application and announced on the bus; a failed request posts a BackendErrorEvent named
 * after this class, or a NoInternetConnectionEvent when the server can't be reached.
 */
public class DashboardModel extends BootstrapResponseAdapter {

    /**
     * Set by the session answer, which also saves it, or by setUserSessionId, which does not.
     */
    private UserSessionId session;
    /**
     * Also copied to the application when it arrives; findMovie searches it.
     */
    private ListMovieDetailInfo movieDetails;
    /**
     * Null until fetchHighlights answers.
     */
    private List<Highlight> highlights;
    private boolean openHome;
    /**
     * Set while the start's catalogue requests run one after the other (loadCatalogue).
     */
    private boolean loadingCatalogue;
    /**
     * The cinema a guest asked to add to the favourites before logging in.
     */
    private String accessToken;
    /**
     * The screen the dashboard shows at start (a fragment's simple name, or TAG_HOME_FRAGMENT).
     */
    private String userName;
    /**
     * The screen a member validation leads to.
     */
    private String pendingScreen;

    // region REQUESTS

    public void authenticate() {
        RequestsLauncher.buildPOST(POSTAuthenticateBinder.class, new AuthArgs(), this).launch();
    }

    public void requestDefaultConfiguration() {
        ConfigurationArgs args = new ConfigurationArgs();
        // The configuration is asked for this OS and the installed version name, which is null
        // when the package lookup fails.
        args.setOs("android");
        args.setCurrentVersion(getAppVersion());
        try {
            // Serialise, encrypt, then wrap. Any exception on the way is recorded to Crashlytics
            // and no request goes out, so ConfigurationLoadedEvent is not posted and the catalogue
            // does not start.
            String data = new JsonSerializer().toJson(args);
            RequestsLauncher.buildPOST(POSTConfigurationBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(data)), this).launch();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void createUserSession() {
        RequestsLauncher.buildGET(GETUserSessionIdBinder.class, this).launch();
    }

    public void fetchCinemaCache() {
        RequestsLauncher.buildGET(GETCacheInfoCinemaBinder.class, this).launch();
    }

    public void fetchMovieCache() {
        RequestsLauncher.buildGET(GETCacheInfoMovieBinder.class, this).launch();
    }

    /**
     * The ads and the version check, and the catalogue in turn once the configuration is in: the
     * cinemas, then the movies with sessions, then the home highlights. The dashboard opens its
     * first screen (or a notification's) when the highlights arrive, and it needs the other two
     * by then.
     */
    private void loadCatalogue() {
        // Set before any request goes out, so the cinema answer sees it. A standalone
        // fetchCinemaCache() call leaves it false, and that answer only posts CinemaListEvent.
        loadingCatalogue = true;
        fetchCinemaCache();
        RequestsLauncher.buildGET(GETAdvertisementBinder.class, this).launch();
        // The ads and version answers don't touch the flag, so they may arrive at any point of the
        // chain.
        RequestsLauncher.buildPOST(POSTVersionBinder.class, new VersionMobileArgs(getAppVersion(), "android", "CL"), this).launch();
    }

    private void fetchHighlights() {
        // A separate listener, because the answer is a List rather than a Parcelable. Failures go
        // to this model's handlers, so they get the same 503, backend and no-connection handling.
        RequestsLauncher.buildGET(GETHighlightsBinder.class, new APICallResponseAdapter<List<Highlight>>() {
            @Override
            public void onResponse(List<Highlight> response) {
                highlights = response;
                getEventBus().post(new HighlightsLoadedEvent());
            }

            @Override
            public void onFailure(int statusCode, MiddleWareError error) {
                DashboardModel.this.onFailure(statusCode, error);
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                DashboardModel.this.onFailure(statusCode, error);
            }
        }).launch();
    }

    public void validateMember(String login, String password, String userSessionId) {
        try {
            // Same encrypt-and-wrap path as the configuration; on failure nothing is sent and no
            // MemberValidatedEvent follows.
            String data = new JsonSerializer().toJson(new ValidateMemberArgs(login, password, userSessionId));
            RequestsLauncher.buildPOST(POSTValidateMemberBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(data)), this).launch();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sends the favourite cinemas of the member, encrypted as the profile update goes.
     */
    public void updateProfile(ProfileDataRequest request) {
        try {
            // Unlike the other two encrypted requests, the body is built by the application's
            // buildRequestParams and written with serialize rather than toJson.
            String data = new JsonSerializer().serialize(BaseApplication.getInstance().buildRequestParams(request));
            RequestsLauncher.buildPOST(POSTUpdateProfileBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(data)), this).launch();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private String getAppVersion() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A null version name goes into the configuration args and VersionMobileArgs as is.
            return null;
        }
    }

    // endregion

    // region ANSWERS

    @Override
    public void onResponse(Parcelable response) {
        // Branches are tested in order, and an answer of any other type is dropped without an
        // event.
        if (response instanceof AuthResponse) {
            String token = ((AuthResponse) response).getToken();
            // The token is saved and handed to the services before the configuration request that
            // follows it.
            AppPreferences.saveTokenAuthenticate(token);
            BaseApplication.getInstance().authenticateServices(token);
            requestDefaultConfiguration();
        } else if (response instanceof ConfigEncResponseArgsSecure) {
            // decrypt() reports failures to Crashlytics and returns instead of throwing, so the
            // parse always runs.
            BaseApplication.getInstance().setConfiguration(new JsonSerializer().fromJson(
                    decrypt(((ConfigEncResponseArgsSecure) response).getEncResponse()), ConfigurationResponse.class));
            getEventBus().post(new ConfigurationLoadedEvent());
            loadCatalogue();
        } else if (response instanceof UserSessionId) {
            session = (UserSessionId) response;
            // The session date is stamped with the current time when the session is saved.
            AppPreferences.saveSessionIdDate(Calendar.getInstance());
            AppPreferences.saveSessionId(session);
            getEventBus().post(new UserSessionEvent(session.getUsersessionid()));
        } else if (response instanceof ListCinema) {
            getEventBus().post(new CinemaListEvent((ListCinema) response));
            // Chains to GETCacheInfoBinder only during loadCatalogue; the event is posted either
            // way.
            if (loadingCatalogue) {
                RequestsLauncher.buildGET(GETCacheInfoBinder.class, this).launch();
            }
        } else if (response instanceof ListMovieCacheInfo) {
            // Only announced; the movie cache is not kept on this model.
            getEventBus().post(new MovieCacheLoadedEvent((ListMovieCacheInfo) response));
        } else if (response instanceof ListMovieDetailInfo) {
            movieDetails = (ListMovieDetailInfo) response;
            BaseApplication.getInstance().setMovieDetails(movieDetails);
            getEventBus().post(new MoviesLoadedEvent());
            // Clearing the flag here makes a later ListMovieDetailInfo answer update the catalogue
            // without fetching the highlights again.
            if (loadingCatalogue) {
                loadingCatalogue = false;
                fetchHighlights();
            }
        } else if (response instanceof AdvertisementsMap) {
            BaseApplication.getInstance().setAdvertisements((AdvertisementsMap) response);
        } else if (response instanceof VersionResponse) {
            VersionResponse version = (VersionResponse) response;
            // A zero result posts nothing; any other posts AuthToken with the server's message.
            if (version.getResult() != 0) {
                getEventBus().post(new AuthToken(version.getMessage()));
            }
        } else if (response instanceof EncResponseArgsSecure) {
            // Encrypted answers of this type are read as member validations; one that is null or
            // has a non-zero result is dropped without an event.
            ValidateMemberResponse member = new JsonSerializer().fromJson(
                    decrypt(((EncResponseArgsSecure) response).getEncResponse()), ValidateMemberResponse.class);
            if (member != null && member.getResult() == 0) {
                AppPreferences.saveUserData(member);
                // The event carries pendingScreen as last set, possibly null.
                getEventBus().post(new MemberValidatedEvent(member, pendingScreen));
            }
        }
    }

    private String decrypt(String encrypted) {
        try {
            return AesCipher.getInstance().decrypt(encrypted);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return "";
        }
    }

    /**
     * A 503 (service unavailable) is the server saying it is in maintenance.
     */
    @Override
    public void onFailure(int statusCode, MiddleWareError error) {
        // For example, 503 posts only MaintenanceEvent, and 500 posts BackendErrorEvent(500,
        // error, "DashboardModel").
        if (statusCode == 503) {
            getEventBus().post(new MaintenanceEvent());
            return;
        }
        getEventBus().post(new BackendErrorEvent(statusCode, error, DashboardModel.class.getSimpleName()));
    }

    /**
     * A transport failure other than a timeout (the server can't be reached) is the dashboard's
     * no-connection page, whose "Reintentar" loads everything again.
     */
    @Override
    public void onFailure(int statusCode, Throwable error) {
        // The timeout test must come first: SocketTimeoutException is an IOException, so it would
        // otherwise show the no-connection page. The base class posts TimeoutErrorEvent named
        // after the runtime class.
        if (error instanceof SocketTimeoutException) {
            super.onFailure(statusCode, error);
        } else if (error instanceof IOException) {
            getEventBus().post(new NoInternetConnectionEvent());
        } else {
            // Other throwables, not from I/O, go the backend-error way with the status code.
            getEventBus().post(new BackendErrorEvent(statusCode, error, DashboardModel.class.getSimpleName()));
        }
    }

    // endregion

    // region STATE

    public UserSessionId getSession() {
        return session;
    }

    public void setUserSessionId(String userSessionId) {
        // Replaces the session with one built from the id; nothing is saved to preferences and no
        // UserSessionEvent is posted.
        session = new UserSessionId(userSessionId);
    }

    public ListMovieDetailInfo getMovieDetails() {
        return movieDetails;
    }

    public List<Highlight> getHighlights() {
        return highlights;
    }

    /**
     * The movie of the catalogue with the id, ignoring case; null before the catalogue is in.
     */
    public MovieObjectInfo findMovie(String id) {
        // Null until the catalogue's ListMovieDetailInfo arrives, and for a catalogue without a
        // movie list.
        if (movieDetails == null || movieDetails.getMovies() == null) return null;
        for (MovieObjectInfo movie : movieDetails.getMovies()) {
            // The first match wins, and a null id matches nothing since equalsIgnoreCase(null) is
            // false. For example, "abc" finds the movie with id "ABC".
            if (movie.getId().equalsIgnoreCase(id)) return movie;
        }
        return null;
    }

    public boolean isOpenHome() {
        return openHome;
    }

    public void setOpenHome(boolean openHome) {
        this.openHome = openHome;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPendingScreen(String pendingScreen) {
        this.pendingScreen = pendingScreen;
    }

    // endregion
}
