/*
 * Process-wide Android application object that caches the app's shared state and offers lookups
 * over it: the movie cache, cinemas and their filter list, filters, configuration parameters,
 * highlights, tickets, the current user and the auth data. onCreate stores the singleton that
 * getInstance and getAppContext return, so every static access depends on it having run first.
 * Session helpers walk a movie's per-date session lists. For today they drop any show starting
 * before now plus the minutes in the time_max_after_function_started resource, which they read
 * through getAppContext. User updates copy profile or validation responses into a CurrentUser, and
 * authenticateServices builds and then authenticates the three network service providers.
 */
package com.torvelor.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import logging.DebugLog;

import app.config.LaunchConfig;
import events.ShowAdvertisingEvent;
import app.prefs.AppPreferences;
import app.util.AppConfig;
import app.util.CalendarUtils;
import app.util.FeatureFlags;
import app.utils.BusProvider;

import com.torvelor.chile.R;
import com.torvelor.network.AuthenticationServiceProvider;
import com.torvelor.network.PurchasesServiceProvider;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.ServerSettings;
import com.torvelor.network.models.AdvertisementsMap;
import com.torvelor.network.models.CensureFilterData;
import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.CurrentUser;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.FormatFilterData;
import com.torvelor.network.models.GenresFilterData;
import com.torvelor.network.models.LanguageFilterData;
import com.torvelor.network.models.authenticate.AuthResponse;
import com.torvelor.network.models.bootstrap.BootStrapData;
import com.torvelor.network.models.configuration.ConfigurationResponse;
import com.torvelor.network.models.configuration.Parameters;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.highlights.Highlight;
import com.torvelor.network.models.movieinfo.ListCinema;
import com.torvelor.network.models.movieinfo.ListMovieCacheInfo;
import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;
import com.torvelor.network.models.movieinfo.ListSessionsCacheInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.network.models.myprofile.BalanceType;
import com.torvelor.network.models.myprofile.ProfileData;
import com.torvelor.network.models.myprofile.ProfileDataRequest;
import com.torvelor.network.models.responses.ExpiryPointsList;
import com.torvelor.network.models.responses.HighlightsCandyResponse;
import com.torvelor.network.models.responses.ValidateMemberResponse;
import com.torvelor.network.models.tickets.Ticket;

import startup.AppInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import request.SignedList;
import request.SignedRequest;

/**
 * Holds shared state in plain fields with no synchronization, and serves as its own LifecycleOwner
 * through a registry created at the end of onCreate.
 */
public class BaseApplication extends Application implements LifecycleOwner {
    private CurrentUser currentUser;
    /**
     * Set in onCreate, so getInstance and getAppContext return null until the platform has created
     * the application.
     */
    private static BaseApplication instance;
    private ListMovieCacheInfo movieCache;
    private BootStrapData bootStrapData;
    private ArrayList<FormatFilterData> formatFilters;
    private ArrayList<GenresFilterData> genresFilters;
    private ArrayList<LanguageFilterData> languageFilters;
    private ArrayList<CinemaFilterData> cinemaFilters;
    private CensureFilterData censureFilter;
    private CityFilterData cityFilter;
    private DateFilterData dateFilter;
    private AdvertisementsMap advertisements;
    private ArrayList<ConcessionItemsUpsell> concessionItems;
    private HighlightsCandyResponse highlights;
    private ConfigurationResponse configuration;
    private ListMovieDetailInfo movieDetails;
    private LifecycleRegistry lifecycleRegistry;
    private String authToken;
    private ListCinema cinemas;
    /**
     * These public flags copy AppConfig's boolean values once, when the object is constructed, so
     * later changes to those AppConfig values are not seen here.
     */
    public boolean useLegacyApi = AppConfig.showPromotions;
    public boolean dataLoaded = true;
    public boolean useNewCheckout = AppConfig.showSeatMap;
    public boolean useBackupServer = AppConfig.useStagingApi;
    public boolean useCacheFirst = AppConfig.debugLogging;
    public boolean useOfflineMode = AppConfig.forceUpdate;
    private List<Ticket> tickets = new ArrayList<>();
    /**
     * Starts as an empty string rather than null, so getSessionId returns "" until setSessionId is
     * called.
     */
    private String sessionId = "";
    private int sessionCount;
    public boolean skipImageLoading = false;
    private boolean authenticated = false;
    public boolean forceRefresh = false;
    /**
     * Starts empty like sessionId, so getDeviceToken returns "" until a token is set.
     */
    private String deviceToken = "";


    private void initSdk() {
        AppPreferences.init(this);
    }


    /**
     * Enables banners, passes the logo drawable's resource id as the request code, and sets the
     * interstitial switch from FeatureFlags before applying the launch configuration.
     */
    private void initImageLoader() {
        LaunchConfig.Builder.create()
                .setBannerEnabled(true)
                .setRequestCode(R.drawable.torvelor_logo)
                .setInterstitialEnabled(FeatureFlags.isFeatureDisabled())
                .apply();
    }

    private void initLibrary() {
        DebugLog.init(new DebugLog.Config());
    }

    /**
     * Returns the singleton typed as Context; the session filters use it to read the cutoff
     * resource.
     */
    public static Context getAppContext() {
        return BaseApplication.instance;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * movieCache must already be set, because it is read without a null check. The match ignores
     * case, movies without a trailer are skipped, and the first match in cache order wins.
     */
    public MovieObjectInfo findMovieByTrailer(String trailer) {
        for(MovieObjectInfo movie: movieCache.getMovies()) {
            if(movie.getTrailer() == null) continue;
            if(movie.getTrailer().equalsIgnoreCase(trailer))
                return movie;
        }
        return null;
    }

    /**
     * Keeps each movie that has at least one session, in any of its date lists, on the same
     * calendar day as selectedDate. The cinema argument takes no part in the check.
     */
    public ArrayList<MovieObjectInfo> filterMoviesByDate(String cinema, ArrayList<MovieObjectInfo> movies, Calendar selectedDate) {
        boolean sessionsToday = false;
        ArrayList<MovieObjectInfo> cinemaMovies = new ArrayList<>();
        Calendar sessionDate;
        for (MovieObjectInfo movie:movies) {
            // Reset for every movie, so one movie's match cannot carry over to the next.
            sessionsToday = false;
            for (List<SessionDetailInfo> sessionDetailInfos: movie.getDate().values()) {
                for (SessionDetailInfo session : sessionDetailInfos) {
                    sessionDate = CalendarUtils.parseShowtime(session.getShowtime());
                    // Only YEAR and DAY_OF_YEAR are compared, so any hour of the day matches. For
                    // example, 23:30 on day 45 matches a selectedDate of day 45 at 09:00, while
                    // day 45 of the previous year does not.
                    if(sessionDate.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) && sessionDate.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR)) {
                        sessionsToday = true;
                    }
                }
            }
            // The contains check uses the movie's equals, so a movie given twice in the input list
            // appears once in the result.
            if(sessionsToday && !cinemaMovies.contains(movie)) {
                cinemaMovies.add(movie);
            }
        }
        return cinemaMovies;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public String getDeviceToken() {
        return deviceToken;
    }


    /**
     * The movie's sessions, one list per date. When selectedDate is today, the sessions that start
     * before the cutoff of getSessionsByCinema are left out.
     */
    public ArrayList<List<SessionDetailInfo>> getSessionsForDate(MovieObjectInfo movie, Calendar selectedDate) {
        ArrayList<List<SessionDetailInfo>> result = new ArrayList<>();
        // With no date map the result is an empty outer list, not null.
        if (movie.getDate() == null) return result;
        for (List<SessionDetailInfo> dateSessions : movie.getDate().values()) {
            // The today check here uses selectedDate. filterUpcomingSessions then applies its own
            // cutoff based on the current clock.
            result.add(CalendarUtils.isToday(selectedDate) ? filterUpcomingSessions(dateSessions) : dateSessions);
        }
        return result;
    }

    /**
     * Flattens the sessions of every date of every cinema of the movie into one list. It returns
     * that list as the only element of a fixed-size outer list, so a movie with no cinemas yields
     * a list holding one empty list.
     */
    public List<List<SessionDetailInfo>> getAllSessions(MovieObjectInfo movie) {
        List<SessionDetailInfo> sessions = new ArrayList<>();

        if(movie.getCinemas() != null) {
            for (MoviesCinemaObject cine: movie.getCinemas() ) {
                Collection<ListSessionsCacheInfo> dateSessions = cine.getDateSession().values();
                for (ListSessionsCacheInfo dateSession: dateSessions) {
                    for(SessionDetailInfo session: dateSession.getSessions()) {
                        sessions.add(session);
                    }
                }
            }
        }

        return Arrays.asList(sessions);
    }

    /**
     * Keeps sessions whose cinema id matches, ignoring case, wrapped as the single element of a
     * fixed-size list. When selectedDate is today, shows starting too soon are dropped. With a
     * resource value of 15 at 18:00, an 18:10 show is dropped and an 18:20 show kept.
     */
    public List<List<SessionDetailInfo>> getSessionsByCinema(String cinemaId, MovieObjectInfo movie, Calendar selectedDate) {
        List<SessionDetailInfo> specificSessions = new ArrayList<>();
        // A movie without dates still yields one empty inner list, matching the shape of the
        // normal result.
        if (movie.getDate() == null) return Arrays.asList(specificSessions);
        for (List<SessionDetailInfo> dateSessions: movie.getDate().values()) {
            for (SessionDetailInfo sessionInfo : dateSessions) {
                // getCinemaId must be non-null for every session, since it is dereferenced before
                // the comparison.
                if(sessionInfo.getCinemaId().equalsIgnoreCase(cinemaId)) {
                    if (CalendarUtils.isToday(selectedDate)) {
                        // The cutoff is rebuilt from the clock for each session, so sessions
                        // compared later in a long loop see a slightly later cutoff.
                        Calendar timeMax = Calendar.getInstance();
                        timeMax.add(Calendar.MINUTE, BaseApplication.getAppContext().getResources().getInteger(R.integer.time_max_after_function_started));
                        Calendar functionStarted = CalendarUtils.parseShowtimeStart(sessionInfo.getShowtime());
                        // Only a cutoff strictly after the start drops the show, so a show
                        // starting exactly at the cutoff is kept.
                        if (timeMax.compareTo(functionStarted) > 0) {
                            continue;
                        }
                    }

                    specificSessions.add(sessionInfo);
                }
            }
        }

        List<SessionDetailInfo> sessions = specificSessions;

        return Arrays.asList(sessions);
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ListMovieCacheInfo getMovieCache() {
        return movieCache;
    }

    /**
     * Rebuilds all three services before passing each a new AuthResponse wrapping the same token.
     * It neither stores the token in authToken nor changes the authenticated flag; callers use
     * setAuthToken and setAuthenticated for that.
     */
    public void authenticateServices(String token) {
        this.buildServices();
        AuthenticationServiceProvider.getsInstance().authenticate(new AuthResponse(token));
        ServiceProvider.getsInstance().authenticate(new AuthResponse(token));
        PurchasesServiceProvider.getsInstance().authenticate(new AuthResponse(token));
    }

    /**
     * Builds the general, authentication and purchases providers in that order;
     * authenticateServices relies on this having run before it authenticates them.
     */
    public void buildServices() {
        ServiceProvider.getsInstance().buildService();
        AuthenticationServiceProvider.getsInstance().buildService();
        PurchasesServiceProvider.getsInstance().buildService();

    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean isNetworkConnected()
    {
        ConnectivityManager manager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo= manager.getActiveNetworkInfo();
        // No active network yields null info, which reads as not connected.
        return networkInfo!=null && networkInfo.isConnected();
    }

    public boolean getSkipImageLoading() {
        return skipImageLoading;
    }

    public void setAdvertisements(AdvertisementsMap advertisements) {
        this.advertisements = advertisements;
    }


    public void setBootStrapData(BootStrapData bootStrapData) {
        this.bootStrapData = bootStrapData;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setCensureFilter(CensureFilterData censureFilter) {
        this.censureFilter = censureFilter;
    }

    /**
     * cinemas must be non-null. Each call replaces cinemaFilters with a fresh list holding one
     * name/id entry per cinema, in the given order.
     */
    public void setCinemas(ListCinema cinemas) {
        this.cinemas = cinemas;
        // The cinema picker of the join form lists these.
        cinemaFilters = new ArrayList<>();
        for (MoviesCinemaObject cinema: cinemas.getCinemas()) {
            cinemaFilters.add(new CinemaFilterData(cinema.getName(), cinema.getID()));
        }
    }

    public void setCityFilter(CityFilterData cityFilter) {
        this.cityFilter = cityFilter;
    }

    public void setConcessionItems(ArrayList<ConcessionItemsUpsell> concessionItems) {
        this.concessionItems = concessionItems;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void setConfiguration(ConfigurationResponse configuration) {
        this.configuration = configuration;
    }

    /**
     * Returns a new list and leaves the input untouched. The cutoff applies only when
     * CalendarUtils.isToday accepts the current time. Each session's start from parseShowtimeStart
     * is compared with now plus the resource minutes, and a start equal to the cutoff is kept.
     */
    public List<SessionDetailInfo> filterUpcomingSessions(List<SessionDetailInfo> sessions) {
        List<SessionDetailInfo> upcomingSessions = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        for (SessionDetailInfo session:sessions) {
            if(CalendarUtils.isToday(now)) {
                Calendar timeMax = Calendar.getInstance();
                timeMax.add(Calendar.MINUTE, BaseApplication.getAppContext().getResources().getInteger(R.integer.time_max_after_function_started));
                Calendar functionStarted = CalendarUtils.parseShowtimeStart(session.getShowtime());
                if(timeMax.compareTo(functionStarted) > 0) {
                    continue;
                }
            }
            upcomingSessions.add(session);
        }


        return upcomingSessions;
    }

    public void setCurrentUser(CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * A null profile leaves the user unchanged. Otherwise it updates the existing user in place,
     * creating one if absent, so fields this method does not set keep their earlier values.
     */
    public void updateUserFromProfile(ProfileData profileData){
        if(profileData!=null) {
            String initials = null;
            // Both names must be non-empty; an empty first or last name makes substring throw. For
            // example, "Ana" and "Rojas" give "AR".
            initials = profileData.getFirsName().substring(0, 1) + profileData.getLastName().substring(0, 1);
            if (currentUser == null) {
                currentUser = new CurrentUser();
            }
            currentUser.setInitials(initials);
            currentUser.setMemberId(profileData.getMemberId());
            currentUser.setFirstName(profileData.getFirsName());
            currentUser.setLastName(profileData.getLastName());
            currentUser.setFullName(profileData.getFullName());
            currentUser.setEmail(profileData.getEmail());
            currentUser.setPreferredComplex(profileData.getPreferredComplex());
            currentUser.setGender(profileData.getGender());
            currentUser.setAddress(profileData.getAddress());
            currentUser.setDoB(profileData.getDateOfBirth());
            currentUser.setDepartamento(profileData.getState());
            currentUser.setProvincia(profileData.getSuburb());
            currentUser.setDistrito(profileData.getCity());
            currentUser.setHomePhone(profileData.getHomePhone());
            currentUser.setMobileNumber(profileData.getMobilePhone());
            currentUser.setNationalId(profileData.getNationalID());
            currentUser.setUserName(profileData.getUserName());
            currentUser.setLoyaltyCategory(profileData.getMemberLevelName());
            List<BalanceType> balanceTypes = profileData.getExpiryPointsList();
            float points = 0;
            // Points come from the last balance entry whose type id is 1. With no such entry the
            // user's points are overwritten with 0.
            if (balanceTypes != null && balanceTypes.size() > 0) {
                for (int i = 0; i < balanceTypes.size(); i++) {
                    if (balanceTypes.get(i).getBalanceTypeID_puntos() == 1) {
                        points = balanceTypes.get(i).getPointsExpiring();
                    }
                }
            }
            currentUser.setRemainingPoints(points);
        }
    }

    /**
     * serviceResponse and its loyalty member must be non-null, along with both names for the
     * initials. The user is replaced by a new CurrentUser, so anything set only elsewhere, such as
     * the member id set by updateUserFromProfile, is dropped.
     */
    public void updateUserFromValidation(ValidateMemberResponse serviceResponse) {
        String initials = null;

        initials = serviceResponse.getLoyaltyMember().getFirstName().substring(0,1) + serviceResponse.getLoyaltyMember().getLastName().substring(0,1);
        currentUser = new CurrentUser();
        currentUser.setInitials(initials);
        currentUser.setFirstName(serviceResponse.getLoyaltyMember().getFirstName());
        currentUser.setLastName(serviceResponse.getLoyaltyMember().getLastName());
        currentUser.setFullName(serviceResponse.getLoyaltyMember().getFullName());
        currentUser.setEmail(serviceResponse.getLoyaltyMember().getEmail());
        currentUser.setPreferredComplex(serviceResponse.getLoyaltyMember().getPreferredComplex());
        currentUser.setGender(serviceResponse.getLoyaltyMember().getGender());
        currentUser.setAddress(serviceResponse.getLoyaltyMember().getAddress1());
        currentUser.setCardNumber(serviceResponse.getLoyaltyMember().getCardNumber());
        currentUser.setDoB(serviceResponse.getLoyaltyMember().getDateOfBirth());
        currentUser.setDepartamento(serviceResponse.getLoyaltyMember().getState());
        currentUser.setProvincia(serviceResponse.getLoyaltyMember().getSuburb());
        currentUser.setDistrito(serviceResponse.getLoyaltyMember().getCity());
        currentUser.setHomePhone(serviceResponse.getLoyaltyMember().getHomePhone());
        currentUser.setMobileNumber(serviceResponse.getLoyaltyMember().getMobilePhone());
        // The id type is filled from the member's work zip code field.
        currentUser.setIdType(serviceResponse.getLoyaltyMember().getWorkZipCode());
        currentUser.setNationalId(serviceResponse.getLoyaltyMember().getNationalID());
        currentUser.setUserName(serviceResponse.getLoyaltyMember().getUserName());
        currentUser.setLoyaltyCategory(serviceResponse.getLoyaltyMember().getMemberLevelName());
        currentUser.setPreferredComplexList(serviceResponse.getLoyaltyMember().getPreferredComplexList());
        currentUser.setMemberIdTag(serviceResponse.getLoyaltyMember().getMemberIdTag());
        // Points are set only when an entry with balance type id 1 exists, and the last such entry
        // wins. Otherwise they stay at the new CurrentUser's default.
        if (serviceResponse.getLoyaltyMember().getExpiryPointsList()!=null){
            for (ExpiryPointsList points: serviceResponse.getLoyaltyMember().getExpiryPointsList()) {
                if(points.getBalanceTypeId() == 1) {
                    currentUser.setRemainingPoints(points.getPointsExpiring());
                }
            }
        }

    }

    public AdvertisementsMap getAdvertisements() {
        return advertisements;
    }

    public void setDateFilter(DateFilterData dateFilter) {
        this.dateFilter = dateFilter;
    }

    public BootStrapData getBootStrapData() {
        return bootStrapData;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public ListMovieDetailInfo getMovieDetails() {
        return movieDetails;
    }

    public void setMovieDetails(ListMovieDetailInfo movieDetails) {
        this.movieDetails = movieDetails;
    }

    public void setFormatFilters(ArrayList<FormatFilterData> formatFilters) {
        this.formatFilters = formatFilters;
    }

    public CensureFilterData getCensureFilter() {
        return censureFilter;
    }

    public void setGenresFilters(ArrayList<GenresFilterData> genresFilters) {
        this.genresFilters = genresFilters;
    }

    public ArrayList<CinemaFilterData> getCinemaFilters() {
        return cinemaFilters;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Searches the cinemas nested inside each cached movie, not the list set by setCinemas. It
     * returns the first cinema whose id matches, ignoring case, so a cinema listed under several
     * movies comes from the first of those movies.
     */
    public MoviesCinemaObject findCinemaById(String id) {
        if(movieCache== null)
            return null;

        for(MovieObjectInfo mov: movieCache.getMovies()) {
            if(mov.getCinemas() == null) continue;
            for(MoviesCinemaObject cinema: mov.getCinemas()) {
                if(cinema.getID().equalsIgnoreCase(id)) {
                    return cinema;
                }
            }
        }

        return null;
    }

    public void setHighlights(HighlightsCandyResponse highlights) {
        this.highlights = highlights;
    }

    /**
     * Returns the list stored by setCinemas, from which cinemaFilters was built.
     */
    public ListCinema getCinemas2() {
        return cinemas;
    }

    public void setLanguageFilters(ArrayList<LanguageFilterData> languageFilters) {
        this.languageFilters = languageFilters;
    }


    public CityFilterData getCityFilter() {
        return cityFilter;
    }


    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public ArrayList<ConcessionItemsUpsell> getConcessionItems() {
        return concessionItems;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Looks the key up exactly as given, unlike getParameterValue, which lowercases it. A missing
     * configuration or key gives false. A present key assumes the stored value is a Parameters
     * object.
     */
    public boolean isParameterActive(String param) {
        String key = param;
        Parameters parameters = null;

        if(configuration!=null) {
            if (configuration.getData().containsKey(key)) {
                parameters = (Parameters)configuration.getData().get(key);
                return parameters.isActive();
            }
        }

        return false;
    }

    public void setSkipImageLoading(boolean skipImageLoading) {
        this.skipImageLoading = skipImageLoading;
    }

    /**
     * The key is lowercased before lookup. A type of "points" returns the points value and any
     * other type returns visits. For example, ("Bonus", "visits") reads the visits of entry
     * "bonus". A missing configuration or key returns 0, the same value as a stored zero.
     */
    public int getParameterValue(String param, String type ) {
        String paramName = param;
        Parameters parameters = null;

        if(configuration!=null) {
            if (configuration.getData().containsKey(paramName.toLowerCase())) {
                if(type.equals("points")){
                    parameters = (Parameters)configuration.getData().get(paramName.toLowerCase());
                    return parameters.getPoints();
                }else {
                    parameters = (Parameters)configuration.getData().get(paramName.toLowerCase());
                    return parameters.getVisits();
                }


            }
        }

        return 0;

    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * instance is assigned before any other setup, so code run during initialization can already
     * use getAppContext. The lifecycle registry is created last, so getLifecycle returns null
     * until onCreate has finished.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ServerSettings.load(this);

        AppInitializer.initialize(getApplicationContext());

        // Turns on Crashlytics crash report collection for every launch.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        initLibrary();
        initImageLoader();
        initSdk();


        lifecycleRegistry = new LifecycleRegistry(this);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * ArrayList values become a SignedList of their elements and every other value is added as its
     * toString text under the same key. Any exception, such as a null value or a non-String list
     * element, prints the stack trace and returns null, so callers must handle a null request.
     */
    public SignedRequest buildRequestParams(ProfileDataRequest profileDataRequest) {
        SignedRequest signedRequest = new SignedRequest();
        try {
            for (Map.Entry<String, Object> entry : profileDataRequest.getHashData().entrySet()) {
                if (entry.getValue() instanceof ArrayList) {
                    ArrayList<String> stringArrayList = (ArrayList<String>) entry.getValue();
                    SignedList signedList = new SignedList();

                    for (String strings : stringArrayList)

                        signedList.add(strings);
                    signedRequest.putList(entry.getKey().toString(), signedList);
                } else {
                    signedRequest.putString(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return signedRequest;
    }

    public void setMovieCache(ListMovieCacheInfo movieCache) {
        this.movieCache = movieCache;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public DateFilterData getDateFilter() {
        return dateFilter;
    }

    public ArrayList<FormatFilterData> getFormatFilters() {
        return formatFilters;
    }

    public ArrayList<GenresFilterData> getGenresFilters() {
        return genresFilters;
    }

    /**
     * Drops highlights whose movie id is "Socio", ignoring case, and every type 9 banner. A type 9
     * banner with an image posts a ShowAdvertisingEvent unless image loading is being skipped. For
     * example, a socio highlight, a type 9 banner and a plain highlight yield a list holding only
     * the plain one.
     */
    public List<Highlight> filterHighlights(List<Highlight> list) {
        List<Highlight> returnValue = new ArrayList<>();


        try {
            for (Highlight highlight : list) {
                boolean skip = false;
                if (highlight.getMovieID() != null) {
                    skip = highlight.getMovieID().equalsIgnoreCase("Socio");
                }
                if (highlight.getTypeBanner() == 9){
                    if(!BaseApplication.getInstance().getSkipImageLoading() && highlight.getImagePath() != null) {
                        try {
                            // Failures while posting are printed and swallowed here, so one bad
                            // event does not stop the remaining highlights from being filtered.
                            BusProvider.getInstance().post(new ShowAdvertisingEvent(highlight.getImagePath()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // banners of type 9 only trigger the image event and are never listed
                    skip = true;
                }
                if (!skip)
                    returnValue.add(highlight);

            }
        }catch(NullPointerException ex) {
            return null;
        }
        return returnValue;
    }

    public HighlightsCandyResponse getHighlights() {
        return highlights;
    }

    public ArrayList<LanguageFilterData> getLanguageFilters() {
        return languageFilters;
    }

    /**
     * A missing cache or a null id returns null. Otherwise the first movie whose id matches,
     * ignoring case, is returned; every cached movie must have a non-null id to be compared.
     */
    public MovieObjectInfo findMovieById(String movieID) {
        if(getMovieCache() == null || movieID == null) {
            return null;
        }
        for (MovieObjectInfo movie:getMovieCache().getMovies()) {
            if(movie.getId().equalsIgnoreCase(movieID)) {
                return movie;
            }
        }
        return null;
    }
}
