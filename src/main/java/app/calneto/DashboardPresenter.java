/*
 * Drives the main tabbed screen. It starts the session and data loading, listens on an event bus
 * for load results, taps and errors, and responds by swapping fragments or launching activities.
 * The constructor runs initSession, which checks the stored membership and then has the
 * DashboardModel authenticate or load configuration. Completion events such as
 * HighlightsLoadedEvent and MoviesLoadedEvent call navigatePending, which opens a deep link first,
 * else a pending screen, else home. Cinema and movie lists are kept both here and on the
 * BaseApplication singleton, and the tab handlers fetch them when the application copy is missing.
 * Login flows leave through startActivityForResult and resume in handleActivityResult.
 */
package app.calneto;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AccountHelper;
import app.util.AnalyticsHelper;
import app.util.PurchaseAnalytics;
import app.util.SessionManager;

import app.prefs.AppPreferences;

import com.torvelor.activities.ConcessionsCalneToActivity;
import com.torvelor.activities.DashboardActivity;
import com.torvelor.activities.LoginActivity;
import com.torvelor.activities.MaintenanceActivity;
import com.torvelor.activities.MemberPurchasesActivity;
import com.torvelor.activities.MovieDetailActivity;
import com.torvelor.activities.MovieTheaterDetailActivity;
import com.torvelor.activities.PlanetPremiumActivity;
import com.torvelor.activities.PromotionsActivity;
import com.torvelor.activities.ShowAdvertisingActivity;
import com.torvelor.activities.TrailerPlayerHmsActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.DashboardView;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.highlights.Highlight;
import com.torvelor.network.models.movieinfo.ListCinema;
import com.torvelor.network.models.movieinfo.ListMovieCacheInfo;
import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;
import com.torvelor.network.models.myprofile.ProfileDataRequest;
import com.torvelor.network.models.responses.ValidateMemberResponse;
import com.torvelor.network.models.usersessionid.UserSessionId;

import favorites.FavoriteCinemas;

import java.io.IOException;
import java.util.List;

import com.squareup.otto.Subscribe;

import app.ui.base.BaseActivity;

import app.base.ActivityPresenter;

import app.events.AuthToken;
import app.events.BackendErrorEvent;
import app.events.CinemaDetailEvent;
import app.events.CinemaListEvent;
import events.CinemasButtonClickEvent;
import events.ConcessionsButtonClickEvent;
import app.events.ConfigurationLoadedEvent;
import events.FavoriteEvent;
import app.events.HighlightsLoadedEvent;
import events.HomeButtonClickEvent;
import app.events.LogoutEvent;
import app.events.MaintenanceEvent;
import app.events.MemberValidatedEvent;
import app.events.MenuInvalidateEvent;
import events.MoreButtonClickEvent;
import app.events.MovieCacheLoadedEvent;
import app.events.MovieDetailEvent;
import app.events.MovieTrailerClickEvent;
import events.MoviesLoadedEvent;
import app.events.NamePair;
import app.events.NoInternetConnectionEvent;
import events.PlaceholderClickEvent;
import app.events.PositionHolder;
import app.events.PremiumEvent;
import app.events.ProfileButtonClickEvent;
import events.ProfileLogoutEvent;
import events.ReloadServicesEvent;
import app.events.SearchMenuClickEvent;
import events.ShowAdvertisingEvent;
import app.events.Subtitle;
import app.events.TextFlag;
import app.events.TimeoutErrorEvent;
import app.events.UserSessionEvent;

import app.ui.screens.ConcessionsLandingScreen;
import fragments.ConstructionFragment;
import app.ui.screens.HomeFragment;
import app.ui.screens.MoreFragment;
import app.ui.screens.MovieTheaterListFragment;
import app.ui.screens.MoviesListFragment;
import app.ui.screens.SearchFragment;
import app.ui.screens.UnexpectedErrorFragment;

import app.json.JsonSerializer;

import app.checkout.DashboardModel;

public class DashboardPresenter extends ActivityPresenter {

    /**
     * Compared case-insensitively with the tag carried by trailer click events;
     * onHighlightVideoClick and onMovieTrailerButtonClick ignore events with any other tag.
     */
    public static final String TAG = "e0";
    private JsonSerializer eventHelper;
    private DashboardModel interactor;
    private DashboardView view;
    /**
     * Set by a back press on the dashboard and cleared by exitRunnable two seconds later; while it
     * is true, the next back press calls finishAffinity.
     */
    private boolean exitPending;
    /**
     * These tag strings are matched against the target screen of a MemberValidatedEvent to choose
     * what to open after validation; theaterTag is also handed to the interactor as its pending
     * screen when the cinemas tab opens.
     */
    public String homeTag = "HOME";
    private String moviesTag = "MOVIES";
    private String theaterTag = "THEATER";
    private String candyTag = "CANDY";
    private String searchTag = "SEARCH";
    private String highlightTag = "HIGHLIGHT";
    private boolean searchActive = false;
    private boolean pendingReload = false;
    /**
     * Holds a requested destination until navigatePending runs; hasPendingScreen and hasDeeplink
     * record whether each was set, and each navigation method clears its own flag when it
     * finishes.
     */
    private String pendingScreen;
    private String pendingDeeplink;
    private boolean hasDeeplink = false;
    private boolean hasPendingScreen = false;
    /**
     * Created lazily and kept so that repeated showHome calls reuse one HomeFragment;
     * moviesFragment and cinemasFragment are reused the same way by their tab handlers.
     */
    private HomeFragment homeFragment;
    MoviesListFragment moviesFragment;
    MovieTheaterListFragment cinemasFragment;
    private CityFilterData cityFilter;
    private DateFilterData dateFilter;
    /**
     * Filled when the cinema and movie loads finish; the same data is also stored on
     * BaseApplication, and the tab handlers check the application copy.
     */
    private ListCinema cinemaList;
    private ListMovieCacheInfo movieCacheInfo;
    /**
     * Posted with a two-second delay by handleBack, so the exit window closes on its own if no
     * second back press arrives.
     */
    private final Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };
    /**
     * Created in the constructor without an explicit Looper, so it binds to the constructing
     * thread's Looper; the presenter must be built on a thread that has one, normally the main
     * thread.
     */
    private Handler handler;
    /**
     * Last non-zero value read by syncSelectedCinema from the view; getSelectedCinemaId returns
     * it, so it is 0 until the view reports a height.
     */
    private int navigationHeight = 0;
    /**
     * Becomes true in onValidateMember; onGetMoviesSuccess waits for it before navigating when a
     * logged-in home is being opened.
     */
    private boolean memberValidated = false;

    public DashboardPresenter(DashboardModel interactor, DashboardView view) {
        super(interactor, view);
        this.eventHelper = new JsonSerializer();
        this.exitPending = false;
        this.handler = new Handler();
        this.interactor = interactor;
        this.view = view;
        // Must run after the assignments above, because initSession and checkMembership read
        // interactor and view straight away.
        initSession();
    }

    /**
     * Decides whether the session opens as a logged-in home: both a device account and stored user
     * data are required. Without a stored session id, the login state is cleared with the same
     * steps onLogout uses.
     */
    public void checkMembership() {
        BaseActivity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        ValidateMemberResponse userData = AppPreferences.getUserData();
        // No stored member data, so the interactor is asked to start a fresh user session.
        if (userData == null)
            interactor.createUserSession();
        // For example, with an account present but no user data, setOpenHome(false) is stored and
        // the logged-in branch below is skipped.
        interactor.setOpenHome(AccountHelper.hasAccount(activity) && userData != null);
        if (interactor.isOpenHome()) {
            userData = AppPreferences.getUserData();
            BaseApplication.getInstance().updateUserFromValidation(userData);
            // A logged-in user without a saved session id cannot call the services, so the
            // account, current user, stored user data and user token are all dropped and openHome
            // is reset to false.
            if (AppPreferences.getSessionId() != null) {
                interactor.setUserSessionId(AppPreferences.getSessionId().getUsersessionid());
            } else {
                AccountHelper.removeAccount(view.getActivity());
                BaseApplication.getInstance().setCurrentUser(null);
                interactor.setOpenHome(false);
                AppPreferences.saveUserData(null);
                ServiceProvider.getsInstance().invalidateUserToken();
            }
        }
    }

    /**
     * Sends a navigation analytics event for the fragment being left. The fragment is identified
     * by substrings of its toString; a fragment matching none of the three names sends nothing,
     * and so does a null current fragment.
     */
    public void trackNavigation(String section) {
        if (getCurrentFragment() != null) {
            if (getCurrentFragment().toString().contains("MoviesListFragment")) {
                PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_screen_movie", section, "", "", "");
            } else if (getCurrentFragment().toString().contains("MovieTheaterListFragment")) {
                PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_screen_cinema", section, "", "", "");
            } else if (getCurrentFragment().toString().contains("ConcessionsLandingFragment")) {
                PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(ConcessionsLandingScreen.NAME, section, "", null, null);
            }
        }
    }

    /**
     * Returns navigationHeight as stored by syncSelectedCinema, not a value read from the
     * interactor.
     */
    public int getSelectedCinemaId() {
        return navigationHeight;
    }

    public ListMovieDetailInfo getMovieDetail() {
        return interactor.getMovieDetails();
    }

    public List<Highlight> getHighlights() {
        return interactor.getHighlights();
    }

    public UserSessionId getUserSession() {
        return interactor.getSession();
    }

    public ListCinema getCinemaList() {
        return cinemaList;
    }

    @Override
    public DashboardModel getResponseHandler() {
        return interactor;
    }


    public ListMovieCacheInfo getMovieCacheInfo() {
        return movieCacheInfo;
    }

    /**
     * Returns true when the dashboard consumed the press. It closes search or arms the exit
     * warning; for any other activity, or with no activity, it returns false so the caller can
     * apply its default handling.
     */
    public boolean handleBack() {
        BaseActivity activity = view.getActivity();
        if (activity == null) {
            return false;
        }
        if (activity instanceof DashboardActivity) {
            // A second back press within two seconds closes the app
            if (exitPending) {
                // finishAffinity only requests that the task's activities close, so execution
                // still continues into the branches below.
                activity.finishAffinity();
            }
            // An open search screen is popped instead of arming the exit warning, so back leaves
            // search before it can close the app.
            if (getCurrentFragment() instanceof SearchFragment) {
                activity.getSupportFragmentManager().popBackStack();
            } else {
                exitPending = true;
                Toast.makeText(activity, R.string.exit_warning, Toast.LENGTH_SHORT).show();
                // A new two-second window starts on each non-search press; exitRunnable clears the
                // flag when it ends.
                handler.postDelayed(exitRunnable, 2000L);
            }
            return true;
        }
        return false;
    }

    public void syncSelectedCinema() {
        // A zero height is ignored, so the stored value and the posted PositionHolder only ever
        // reflect a non-zero measurement.
        if (view.getNavigationHeight() != 0) {
            navigationHeight = view.getNavigationHeight();
            getEventBus().post(new PositionHolder(view.getNavigationHeight()));
        }
    }

    /**
     * Restarts loading from scratch; it is used by the constructor and by onReloadServices.
     * Offline it only shows the error fragment. Online it shows the wait indicator, which later
     * success handlers test with isWaitShowing before navigating.
     */
    public void initSession() {
        if (isNetworkConnected()) {
            checkMembership();
            showWait();
            // The device token is reset before any authentication request is made in this pass.
            BaseApplication.getInstance().setDeviceToken("");
            // A stored token that is still valid leads to interactor.authenticate(). Otherwise the
            // application is given the stored token and the default configuration is requested
            // directly.
            if (!AppPreferences.isTokenExpired()) {
                interactor.authenticate();
            } else {
                BaseApplication.getInstance().authenticateServices(AppPreferences.getTokenAuthenticate());
                interactor.requestDefaultConfiguration();
            }
        } else {
            // When isNetworkConnected is false, only the error fragment is shown and no service is
            // called.
            showErrorFragment();
        }
    }

    /**
     * Handles the results of login screens started from this dashboard. It returns true when a
     * request code was consumed, and also when the activity is gone.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = view.getActivity();
        if (activity == null) return true;
        // Code 100: after a successful login the dashboard restarts in a cleared task. The extras
        // carry the current fragment's class name and the stored access token, so the new instance
        // can restore the screen and the pending favourite.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(activity, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // getCurrentFragment() must be non-null here, or this line throws before the restart.
            intent.putExtra("CURRENT_FRAGMENT", getCurrentFragment().getClass().getSimpleName());
            // The access token slot holds the cinema id saved by onLaunchLoginActivityFromFavs,
            // which is why it travels under the favourites key.
            intent.putExtra("CINEMA_TO_ADD_TO_FAVS", interactor.getAccessToken());
            activity.startActivity(intent);
            activity.finish();
            return true;
        }
        // Code 101 comes from the socioprofile deep link. The profile opens only when the cinema
        // list is loaded; otherwise the result is consumed with no screen opened.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (BaseApplication.getInstance().getCinemas2() != null) {
                view.updateRegisterButton(true);
                SessionManager.openMyProfile(view.getActivity(), BaseApplication.getInstance().getCinemas2().getCinemas());
            }
            return true;
        }
        // Code 102 comes from the sociorecognitions deep link and opens the purchases screen with
        // the BENEFITS query once the login succeeds.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            view.updateRegisterButton(true);
            Intent benefitsIntent = new Intent(activity, MemberPurchasesActivity.class);
            benefitsIntent.putExtra("query", "BENEFITS");
            activity.startActivity(benefitsIntent);
            return true;
        }
        return false;
    }

    public boolean createMenu(Menu menu) {
        return view.createMainMenu(menu);
    }

    public void showErrorFragment() {
        showFragment(new UnexpectedErrorFragment(), "UNEXPECTED_ERROR_FRAGMENT");
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return view.handleMenuItem(item);
    }

    public boolean prepareMenu(Menu menu) {
        return view.prepareMenu(menu);
    }

    public void updateMenu() {
        view.refreshMenu();
    }


    /**
     * Requests notification permission only on API 33 and above, where POST_NOTIFICATIONS is a
     * runtime permission. The check compares with 0, the value of
     * PackageManager.PERMISSION_GRANTED, so a granted permission returns early.
     */
    public void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
            return;
        }
        // 125 is the request code that the permission result arrives with in the activity.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 125);
    }

    public void setPendingScreen(String pendingScreen) {
        hasPendingScreen = true;
        this.pendingScreen = pendingScreen;
    }

    public void setPendingDeeplink(String pendingDeeplink) {
        hasDeeplink = true;
        this.pendingDeeplink = pendingDeeplink;
    }

    public void setPendingReload(boolean pendingReload) {
        this.pendingReload = pendingReload;
    }

    /**
     * Opens the screen named by pendingScreen. Any name other than the three mapped ones falls to
     * the default case and shows home.
     */
    public void navigatePendingScreen() {
        BaseActivity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        int choice = -1;
        String screen = this.pendingScreen;
        // Maps the text name to a numeric choice. For example, "cartelera" gives 1, which checks
        // the movies tab and shows a new MoviesListFragment.
        switch (screen) {
            case "registro":
                choice = 0;
                break;
            case "cartelera":
                choice = 1;
                break;
            case "dulceria":
                choice = 2;
                break;
        }
        switch (choice) {
            case 0:
                showHome();
                // For "registro", home is always shown and the join screen opens on top only when
                // no device account exists.
                if (!AccountHelper.hasAccount(activity)) {
                    SessionManager.openJoinUs(view.getActivity());
                }
                break;
            case 1:
                // Bottom-navigation index 1 is the movies tab, 2 the cinemas tab and 3 the
                // concessions tab, matching the tab handlers below.
                view.getBottomNavigationView().getMenu().getItem(1).setChecked(true);
                showFragment(new MoviesListFragment(), "MOVIES_LIST_FRAGMENT_TAG");
                break;
            case 2:
                // The concessions screen needs the loaded cinema list, so without it the user
                // lands on home instead.
                if (BaseApplication.getInstance().getCinemas2() == null) {
                    showHome();
                    break;
                }
                view.getBottomNavigationView().getMenu().getItem(3).setChecked(true);
                showFragment(ConcessionsLandingScreen.newInstance(BaseApplication.getInstance().getCinemas2().getCinemas()), "CONCESSIONS_FRAGMENT_TAG");
                break;
            default:
                showHome();
                break;
        }
        // Only the flag is cleared; pendingScreen keeps its value but is ignored until
        // setPendingScreen is called again.
        hasPendingScreen = false;
    }

    /**
     * A deep link takes priority over a pending screen, and home is the fallback when neither was
     * set, so exactly one destination opens per call.
     */
    public void navigatePending() {
        if (hasDeeplink) {
            handleDeeplink();
        } else if (hasPendingScreen) {
            navigatePendingScreen();
        } else {
            showHome();
        }
    }

    /**
     * Opens the start screen. The screen last recorded by the interactor is restored when it is
     * the movie list or the cinema list, and HomeFragment is shown otherwise. Every branch uses
     * the tag TAG_HOME_FRAGMENT and selects the matching bottom tab.
     */
    public void showHome() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        // interactor.getUserName() serves as the saved start screen. On the first call it is null,
        // so home is shown and TAG_HOME_FRAGMENT is stored; later calls then go through the final
        // else branch and show home again.
        if (interactor.getUserName() != null) {
            String savedScreen = interactor.getUserName();
            if (!savedScreen.equals("MoviesListFragment")) {
                if (savedScreen.equals("MovieTheaterListFragment")) {
                    showFragment(new MovieTheaterListFragment(), "TAG_HOME_FRAGMENT");
                    view.setSelectedTab(R.id.nav_cines);
                } else {
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    showFragment(homeFragment, "TAG_HOME_FRAGMENT");
                    view.setSelectedTab(R.id.nav_inicio);
                    // The home screen-open event is skipped only when an account exists but no
                    // current user is loaded yet; in that case onValidateMember records it once
                    // validation arrives.
                    if (AccountHelper.getAccount(view.getActivity()) == null || BaseApplication.getInstance().getCurrentUser() != null) {
                        AnalyticsHelper.trackScreenOpen(HomeFragment.class.getSimpleName());
                    }
                    PurchaseAnalytics.SessionTracking.trackSession("Home");
                }
            } else {
                showFragment(new MoviesListFragment(), "TAG_HOME_FRAGMENT");
                view.setSelectedTab(R.id.nav_peliculas);
            }
        } else {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            showFragment(homeFragment, "TAG_HOME_FRAGMENT");
            if (AccountHelper.getAccount(view.getActivity()) == null || BaseApplication.getInstance().getCurrentUser() != null) {
                AnalyticsHelper.trackScreenOpen(HomeFragment.class.getSimpleName());
            }
            PurchaseAnalytics.SessionTracking.trackSession("Home");
            view.setSelectedTab(R.id.nav_inicio);
            interactor.setUserName("TAG_HOME_FRAGMENT");
        }
    }

    /**
     * Opens the destination named by pendingDeeplink, then clears hasDeeplink. Most targets show
     * home first so that the launched activity sits above the dashboard.
     */
    public void handleDeeplink() {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        // A deep link may carry an argument after its first dash, e.g. "movie-<id>"
        String argument = "";
        // Trace: "movie-123" contains "movie" and splits with limit 2 into "movie" and "123",
        // giving choice 5 with argument "123". "movies" has no dash, so it stays whole and maps to
        // choice 3. Because of the limit, "cinema-a-b" keeps "a-b" as its argument.
        if (pendingDeeplink.contains("movie") || pendingDeeplink.contains("concession") || pendingDeeplink.contains("cinema")) {
            String[] split = pendingDeeplink.split("-", 2);
            if (split.length == 2){
                String prefix = split[0];
                // pendingDeeplink is overwritten with the prefix, so calling this again would see
                // only the bare action with no argument.
                pendingDeeplink = prefix;
                argument = split[1];
            }
        } else if (pendingDeeplink.contains("link")){
            String[] split = pendingDeeplink.split("-", 2);
            if (split.length == 2){
                String prefix = split[0];
                pendingDeeplink = prefix;
                argument = split[1];
            }
        }
        int choice = -1;
        String action = pendingDeeplink;
        // Unknown actions keep choice -1 and fall to the default case, which shows home.
        switch (action){
            case "sociocp":
                choice = 0;
                break;
            case "concession":
                choice = 1;
                break;
            case "cinema":
                choice = 2;
                break;
            case "movies":
                choice = 3;
                break;
            case "link":
                choice = 4;
                break;
            case "movie":
                choice = 5;
                break;
            case "sociorecognitions":
                choice = 6;
                break;
            case "BUYNOCONCESSION":
                choice = 7;
                break;
            case "concessions":
                choice = 8;
                break;
            case "cinemas":
                choice = 9;
                break;
            case "promotions":
                choice = 10;
                break;
            case "socioprofile":
                choice = 11;
                break;
            case "socionew":
                choice = 12;
                break;
        }
        switch (choice){
            case 0:
                showHome();
                activity.startActivity(new Intent(activity, PlanetPremiumActivity.class));
                break;
            case 1:
                showHome();
                // The concession screen opens only when the argument names a cinema known to
                // BaseApplication; otherwise only home is shown.
                if (!argument.isEmpty() && BaseApplication.getInstance().findCinemaById(argument) != null) {
                    Intent intent = new Intent(activity, ConcessionsCalneToActivity.class);
                    intent.putExtra("CONCESSION_BUY_CINEMA_KEY", BaseApplication.getInstance().findCinemaById(argument));
                    activity.startActivity(intent);
                    break;
                }
                break;
            case 2:
                showHome();
                if (!argument.isEmpty()) {
                    Intent intent = new Intent(activity, MovieTheaterDetailActivity.class);
                    intent.putExtra("cinema.detail.key", argument);
                    activity.startActivity(intent);
                    break;
                }
                break;
            case 3:
                view.getBottomNavigationView().getMenu().getItem(1).setChecked(true);
                showFragment(new MoviesListFragment(), "MOVIES_LIST_FRAGMENT_TAG");
                break;
            case 4:
                showHome();
                if(!argument.isEmpty()){
                    // For "link-<url>", only a URL that URLUtil accepts is handed to a browser
                    // intent; an invalid URL leaves the user on home.
                    if ((URLUtil.isValidUrl(argument))){
                        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(argument));
                        activity.startActivity(browser);
                    }
                }
                break;
            case 5:
                showHome();
                if (!argument.isEmpty()) {
                    Intent detailIntent = new Intent(activity, MovieDetailActivity.class);
                    detailIntent.putExtra("MOVIEDETAIL_MOVIE_ID_KEY", argument);
                    detailIntent.putExtra("MOVIEDETAIL_GOTOBUY_KEY", false);
                    detailIntent.putExtra("cinema.detail.key.user.sessionid", interactor.getSession());
                    activity.startActivity(detailIntent);
                    break;
                }
                break;
            case 6:
                showHome();
                // Without an account, login starts with request code 102, and handleActivityResult
                // opens the benefits screen after a successful login.
                if (!AccountHelper.hasAccount(activity)) {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivityForResult(loginIntent, 102);
                    break;
                } else {
                    Intent benefitsIntent = new Intent(activity, MemberPurchasesActivity.class);
                    benefitsIntent.putExtra("query", "BENEFITS");
                    activity.startActivity(benefitsIntent);
                    break;
                }
            case 7:
                showHome();
                // Uses the user's regular cinema from preferences, because this action carries no
                // argument.
                if (BaseApplication.getInstance().findCinemaById(AppPreferences.getCinemaRegular()) != null) {
                    Intent concessionIntent = new Intent(activity, ConcessionsCalneToActivity.class);
                    concessionIntent.putExtra("CONCESSION_BUY_CINEMA_KEY", BaseApplication.getInstance().findCinemaById(AppPreferences.getCinemaRegular()));
                    activity.startActivity(concessionIntent);
                    break;
                }
                break;
            case 8:
                // Same rule as the dulceria pending screen: the concessions tab opens only when
                // the cinema list is loaded.
                if (BaseApplication.getInstance().getCinemas2() == null) {
                    showHome();
                    break;
                }
                view.getBottomNavigationView().getMenu().getItem(3).setChecked(true);
                showFragment(ConcessionsLandingScreen.newInstance(BaseApplication.getInstance().getCinemas2().getCinemas()), "CONCESSIONS_FRAGMENT_TAG");
                break;
            case 9:
                view.getBottomNavigationView().getMenu().getItem(2).setChecked(true);
                showFragment(new MovieTheaterListFragment(), "MOVIES_THEATER_LIST_FRAGMENT_TAG");
                break;
            case 10:
                showHome();
                activity.startActivity(new Intent(activity, PromotionsActivity.class));
                break;
            case 11:
                showHome();
                // Without an account, login starts with request code 101 and the profile opens in
                // handleActivityResult. With an account, the profile opens only when the cinema
                // list is loaded.
                if (!AccountHelper.hasAccount(activity)) {
                    Intent profileLoginIntent = new Intent(activity, LoginActivity.class);
                    profileLoginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivityForResult(profileLoginIntent, 101);
                    break;
                } else {
                    if (BaseApplication.getInstance().getCinemas2() != null) {
                        SessionManager.openMyProfile(view.getActivity(), BaseApplication.getInstance().getCinemas2().getCinemas());
                        break;
                    }
                }
                break;
            case 12:
                showHome();
                if (!AccountHelper.hasAccount(activity)) {
                    SessionManager.openJoinUs(view.getActivity());
                    break;
                }
                break;
            default:
                showHome();
                break;
        }
        // The flag is cleared after every action, including unknown ones, so navigatePending does
        // not replay the deep link.
        hasDeeplink = false;
    }

    public void setCityFilter(CityFilterData cityFilterData) {
        this.cityFilter = cityFilterData;
    }

    public void setDateFilter(DateFilterData dateFilterData) {
        this.dateFilter = dateFilterData;
    }

    @Subscribe
    public void goMaintance(MaintenanceEvent maintenanceEvent) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, MaintenanceActivity.class));
    }

    public void setCinemaList(ListCinema listCinema) {
        this.cinemaList = listCinema;
    }


    public void setMovieCacheInfo(ListMovieCacheInfo listMovieCacheInfo) {
        this.movieCacheInfo = listMovieCacheInfo;
    }

    @Subscribe
    public void onBackendError(BackendErrorEvent backendErrorEvent) {
        // Only errors raised by the DashboardModel are handled here; errors tagged with any other
        // class name are left to other subscribers.
        String name = DashboardModel.class.getSimpleName();
        if (backendErrorEvent.getClassName().equalsIgnoreCase(name)) {
            Activity activity = view.getActivity();
            if (activity == null) {
                return;
            }
            View.OnClickListener listener;
            if (isWaitShowing()) {
                hideWait();
            }
            String message;
            String dialogTitle;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideDialog();
                    activity.finishAffinity();
                }
            };
            // Code -1 shows the throwable's message under "Error", and the button hides the dialog
            // before closing the app. Any other code shows a fixed unexpected-error text. Both
            // paths close all of the task's activities when the button is pressed.
            if (backendErrorEvent.getCode() == -1) {
                String title = "Error";
                message = backendErrorEvent.getThrowable().getMessage();
                dialogTitle = title;
            } else {
                dialogTitle = "Error Inesperado";
                message = "Ha ocurrido un error inesperado";
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finishAffinity();
                    }
                };
            }
            showConfirmDialog(dialogTitle, message, "", "Aceptar", null, listener);

        }
    }

    /**
     * The cinema load chains straight into the movie cache load. This handler only stores the list
     * here and on BaseApplication; it does not open a screen.
     */
    @Subscribe
    public void onCinemasLoaded(CinemaListEvent cinemaListEvent) {
        hideWait();
        setCinemaList(cinemaListEvent.getCinemas());
        BaseApplication.getInstance().setCinemas(cinemaListEvent.getCinemas());
        interactor.fetchMovieCache();
    }

    @Subscribe
    public void onCinesButtonClick(CinemasButtonClickEvent cinemasButtonClickEvent) {
        // Tab handlers first update the register button and check the tab item, then pick an error
        // screen, the target screen or a fetch, depending on connectivity and cached data.
        view.updateRegisterButton(true);
        view.getBottomNavigationView().getMenu().getItem(2).setChecked(true);
        if (!isNetworkConnected()) {
            showFragment(new UnexpectedErrorFragment(), "ERROR_FRAGMENT_TAG");
        } else if (BaseApplication.getInstance().getCinemas2() != null) {
            if (!(getCurrentFragment() instanceof MovieTheaterListFragment)) {
                // The interactor records the cinemas tab as the pending screen before the reused
                // fragment is shown. Tapping the tab that is already showing does nothing.
                interactor.setPendingScreen(theaterTag);
                if (cinemasFragment == null) {
                    cinemasFragment = new MovieTheaterListFragment();
                }
                showFragment(cinemasFragment, "MOVIES_THEATER_LIST_FRAGMENT_TAG");
                trackNavigation("cines");
            }
        } else {
            // With no cinema list yet, this tap only starts the fetch behind the wait indicator.
            showWait();
            interactor.fetchCinemaCache();
        }
    }

    @Subscribe
    public void onDulceriaButtonClick(ConcessionsButtonClickEvent concessionsButtonClickEvent) {
        view.updateRegisterButton(true);
        view.getBottomNavigationView().getMenu().getItem(3).setChecked(true);
        if (!isNetworkConnected()) {
            showFragment(new UnexpectedErrorFragment(), "ERROR_FRAGMENT_TAG");
        } else if (BaseApplication.getInstance().getCinemas2() != null) {
            // The concessions screen is built fresh from the loaded cinema list on each switch to
            // it.
            if (!(getCurrentFragment() instanceof ConcessionsLandingScreen)) {
                showFragment(ConcessionsLandingScreen.newInstance(BaseApplication.getInstance().getCinemas2().getCinemas()), "CONCESSIONS_FRAGMENT_TAG");
                trackNavigation("dulceria");
            }
        } else {
            // Without cinemas, a fetch starts behind a wait indicator; as with the cinemas tab,
            // the screen itself is not opened by this tap.
            hideWait();
            showWait();
            interactor.fetchCinemaCache();
        }
    }

    /**
     * Adds or removes the complex on the current user's preferred list, toggles the locally stored
     * favourite, then sends the event's complex list to the profile service. Both the current user
     * and the user session must be non-null here.
     */
    @Subscribe
    public void onFavorite(FavoriteEvent favoriteEvent) {
        if (favoriteEvent.isFavorite()) {
            BaseApplication.getInstance().getCurrentUser().getPreferredComplexList().add(favoriteEvent.getComplexId());
        } else {
            BaseApplication.getInstance().getCurrentUser().getPreferredComplexList().remove(favoriteEvent.getComplexId());
        }
        AppPreferences.toggleFavorite(favoriteEvent.getComplexId());
        interactor.updateProfile(new ProfileDataRequest.Bulder(getUserSession().getUsersessionid()).withReferredComplexList(favoriteEvent.getReferredComplexList()).build());
    }


    /**
     * Highlights finishing ends the startup wait: pending navigation runs, then notification
     * permission is requested.
     */
    @Subscribe
    public void onGetHighlightsSuccess(HighlightsLoadedEvent highlightsLoadedEvent) {
        navigatePending();
        requestNotificationPermission(view.getActivity());
        hideWait();
    }

    /**
     * Navigates once movie details and highlights are both loaded while the wait is still showing.
     * For a logged-in home, member validation must also have arrived. hideWait then makes
     * isWaitShowing false, so a later movies event does not navigate again.
     */
    @Subscribe
    public void onGetMoviesSuccess(MoviesLoadedEvent moviesLoadedEvent) {
        if (interactor.getMovieDetails() != null && interactor.getHighlights() != null && isWaitShowing() && (!interactor.isOpenHome() || memberValidated)) {
            navigatePending();
            hideWait();
        }
    }

    @Subscribe
    public void onHandleRegisterItemEvent(ConfigurationLoadedEvent configurationLoaded) {
        view.updateRegisterButton(false);
    }

    /**
     * The event's text is the movie id and its flag says whether the detail screen should go
     * straight to buying.
     */
    @Subscribe
    public void onHighlightClick(TextFlag textFlag) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MovieDetailActivity.class);
        intent.putExtra("MOVIEDETAIL_MOVIE_ID_KEY", textFlag.getText());
        intent.putExtra("MOVIEDETAIL_GOTOBUY_KEY", textFlag.getFlag());
        intent.putExtra("cinema.detail.key.user.sessionid", interactor.getSession());
        activity.startActivity(intent);
    }

    /**
     * Plays a highlighted movie's trailer when the movie is found, it has a trailer and the
     * event's second value matches TAG.
     */
    @Subscribe
    public void onHighlightVideoClick(NamePair namePair) {
        if (interactor.findMovie(namePair.getFirst()) != null){
            if (interactor.findMovie(namePair.getFirst()).getTrailer() != null){
                Activity activity = view.getActivity();
                if (activity != null && namePair.getSecond().equalsIgnoreCase(TAG)) {
                    String trailer = interactor.findMovie(namePair.getFirst()).getTrailer();
                    // For "watch?v=abc", splitting on "v=" gives "abc". A trailer without "v=",
                    // such as ".../abc", yields one piece, so the last path segment "abc" is used.
                    // Any text after the id in the first form stays attached.
                    String[] video_split = trailer.split("v=");
                    Intent intent = new Intent(activity, TrailerPlayerHmsActivity.class);
                    intent.putExtra("youtube_video_id", video_split.length > 1 ? video_split[1] : Uri.parse(trailer).getLastPathSegment());
                    activity.startActivity(intent);
                    AnalyticsHelper.trackVirtualEvent("Películas", "Ver Trailer", interactor.findMovie(namePair.getFirst()).getTitle(), "Home");
                }
            }
        }
    }

    @Subscribe
    public void onHomeButtonClick(HomeButtonClickEvent homeClickEvent) {
        view.updateRegisterButton(false);
        if (!isNetworkConnected()) {
            showFragment(new UnexpectedErrorFragment(), "ERROR_FRAGMENT_TAG");
        } else {
            // popFragment is tried first so that an existing home entry is reused; a new
            // HomeFragment is added only when that fails.
            if (!popFragment("HOME_FRAGMENT_TAG")) {
                showFragment(new HomeFragment(), "HOME_FRAGMENT_TAG");
            }
            trackNavigation("inicio");
        }
    }

    /**
     * The subtitle text, a cinema to add as favourite, is parked in the interactor's access token
     * slot. After login it is read by handleActivityResult and onValidateMember.
     */
    @Subscribe
    public void onLaunchLoginActivityFromFavs(Subtitle subtitle) {
        interactor.setAccessToken(subtitle.getText());
        SessionManager.openLoginFromDashboard(view.getActivity());
    }

    /**
     * Clears the logged-in state everywhere it is kept: device account, current user, openHome,
     * stored user data and the service user token.
     */
    @Subscribe
    public void onLogout(LogoutEvent logoutEvent) {
        AccountHelper.removeAccount(view.getActivity());
        BaseApplication.getInstance().setCurrentUser(null);
        interactor.setOpenHome(false);
        AppPreferences.saveUserData(null);
        ServiceProvider.getsInstance().invalidateUserToken();
    }

    @Subscribe
    public void onMoreButtonClickEvent(MoreButtonClickEvent moreButtonClickEvent) {
        view.updateRegisterButton(true);
        if (!isNetworkConnected()) {
            showFragment(new UnexpectedErrorFragment(), "ERROR_FRAGMENT_TAG");
        } else {
            // Navigation is tracked only when a new MoreFragment is shown, not when an existing
            // one is popped back.
            if (!popFragment("MoreFragment")) {
                showFragment(new MoreFragment(), "MoreFragment");
                trackNavigation("mas");
            }
        }
    }

    @Subscribe
    public void onMovieDetailClick(MovieDetailEvent movieDetailEvent) {
        Activity activity = view.getActivity();
        if (activity == null) return;
        PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_movie", "seleccionar-pelicula", movieDetailEvent.getMovie().getTitle(), movieDetailEvent.getMovie().getGenre(), "");
        Intent intent = new Intent(activity, MovieDetailActivity.class);
        intent.putExtra("MOVIEDETAIL_MOVIE_ID_KEY", movieDetailEvent.getMovie().getId());
        intent.putExtra("MOVIEDETAIL_GOTOBUY_KEY", movieDetailEvent.isGotoBuy());
        intent.putExtra("cinema.detail.key.user.sessionid", interactor.getSession());
        if (movieDetailEvent.getCinema() != null) {
            intent.putExtra("MOVIEDETAIL_CINEMA_KEY", movieDetailEvent.getCinema());
        }
        // City and day are attached together when either is present, so the detail screen may
        // receive one of them as null.
        if (movieDetailEvent.getCity() != null || movieDetailEvent.getDay() != null){
            intent.putExtra("MOVIEDETAIL_CITY_KEY", movieDetailEvent.getCity());
            intent.putExtra("MOVIEDETAIL_DAY_KEY", movieDetailEvent.getDay());
        }
        activity.startActivity(intent);
    }

    @Subscribe
    public void onMovieTheaterClick(CinemaDetailEvent cinemaDetailEvent) throws IOException {
        if (view.getActivity() == null) return;
        Intent intent = new Intent(view.getActivity(), MovieTheaterDetailActivity.class);
        // The return value of getCinemas2() is not used; only the cinema's ID is passed on to the
        // detail screen.
        BaseApplication.getInstance().getCinemas2();
        intent.putExtra("cinema.detail.key", cinemaDetailEvent.getCinema().getID());
        view.getActivity().startActivity(intent);
    }

    @Subscribe
    public void onMovieTrailerButtonClick(MovieTrailerClickEvent movieTrailerClickEvent) {
        Activity activity = view.getActivity();
        if (activity != null && movieTrailerClickEvent.getTag().equalsIgnoreCase(TAG)) {
            Intent intent = new Intent(activity, TrailerPlayerHmsActivity.class);
            intent.putExtra("youtube_video_id", movieTrailerClickEvent.getVideoId());
            activity.startActivity(intent);
        }
    }

    /**
     * Handles the movies tab. Offline it returns early, showing only the error screen. With the
     * movie cache loaded, the reused list fragment is shown unless it is already current; without
     * it, the cache is fetched behind a wait.
     */
    @Subscribe
    public void onMoviesButtonClick(PremiumEvent event) {
        view.updateRegisterButton(true);
        view.getBottomNavigationView().getMenu().getItem(1).setChecked(true);
        if (!isNetworkConnected()) {
            showFragment(new UnexpectedErrorFragment(), "ERROR_FRAGMENT_TAG");
            return;
        } else if (BaseApplication.getInstance().getMovieCache() != null) {
            if (!(getCurrentFragment() instanceof MoviesListFragment)) {
                if (moviesFragment == null) {
                    moviesFragment = new MoviesListFragment();
                }
                showFragment(moviesFragment, "MOVIES_LIST_FRAGMENT_TAG");
            }
        } else {
            showWait();
            interactor.fetchMovieCache();
        }
        // Every tap without a current user asks the interactor for a new user session.
        if (BaseApplication.getInstance().getCurrentUser() == null) {
            interactor.createUserSession();
        }
        // When the movie list still isn't current, a new instance is shown and tracked. For a
        // logged-in user whose dataLoaded flag is true, the flag is cleared first and a fresh user
        // session is requested.
        if (!(getCurrentFragment() instanceof MoviesListFragment)) {
            if(BaseApplication.getInstance().getCurrentUser() != null && BaseApplication.getInstance().dataLoaded == true){
                BaseApplication.getInstance().setDataLoaded(false);
                interactor.createUserSession();
            }
            showFragment(new MoviesListFragment(), "MOVIES_LIST_FRAGMENT_TAG");
            trackNavigation("peliculas");
        }
    }

    /**
     * The cache is kept both here and on BaseApplication; onMoviesButtonClick tests the
     * application copy to decide whether to fetch.
     */
    @Subscribe
    public void onMoviesLoaded(MovieCacheLoadedEvent movieCacheLoadedEvent) {
        hideWait();
        setMovieCacheInfo(movieCacheLoadedEvent.getMovieCacheInfo());
        BaseApplication.getInstance().setMovieCache(movieCacheLoadedEvent.getMovieCacheInfo());
    }

    /**
     * The wait is hidden before the activity check, so it is dismissed even when no error screen
     * can be shown.
     */
    @Subscribe
    public void onNoInternetConnection(NoInternetConnectionEvent noInternetEvent) {
        if (isWaitShowing()) {
            hideWait();
        }
        if (view.getActivity() == null) return;
        showFragment(new UnexpectedErrorFragment(), UnexpectedErrorFragment.class.getName());
    }

    @Subscribe
    public void onPlaceHolderClick(PlaceholderClickEvent placeholderClickEvent) {
        // Shows the placeholder screen unless an existing entry can be popped back.
        if (!popFragment("CONSTRUCTION_FRAGMENT_TAG")) {
            showFragment(new ConstructionFragment(), "CONSTRUCTION_FRAGMENT_TAG");
        }
    }

    /**
     * Without the cinema list, this tap only starts the cinema fetch. Once the list is loaded, the
     * menu opens and the tap is tracked as "login" when no account exists, otherwise as "perfil".
     */
    @Subscribe
    public void onProfileButtonClick(ProfileButtonClickEvent profileButtonClickEvent) {
        String section = "perfil";
        if (BaseApplication.getInstance().getCinemas2() == null) {
            interactor.fetchCinemaCache();
        } else {
            SessionManager.openMenuOption(view.getActivity(), BaseApplication.getInstance().getCinemas2().getCinemas());
            if (!AccountHelper.hasAccount(view.getActivity())) {
                section = "login";
            }
            trackNavigation(section);
        }
    }

    @Subscribe
    public void onProfileButtonClickLogout(ProfileLogoutEvent event) {
        // Logout runs only when movie details are loaded; otherwise the event is ignored.
        if (getMovieDetail() != null) SessionManager.logout(view.getActivity());
    }

    /**
     * Retry path: the top back-stack entry is popped, then initSession checks the network again.
     * It either restarts loading or shows the error fragment again.
     */
    @Subscribe
    public void onReloadServices(ReloadServicesEvent reloadServicesEvent) {
        view.getActivity().getSupportFragmentManager().popBackStack();
        initSession();
    }

    @Subscribe
    public void onSearchMenuClick(SearchMenuClickEvent event) {
        if (!isNetworkConnected()) {
            showFragment(new UnexpectedErrorFragment(), "ERROR_FRAGMENT_TAG");
        } else {
            if (!popFragment("SEARCH_FRAGMENT_TAG")) {
                searchActive = true;
                showFragment(new SearchFragment(), "SEARCH_FRAGMENT_TAG");
                trackNavigation("buscar");
            }
        }
    }

    @Subscribe
    public void onShowAdvertisingEvent(ShowAdvertisingEvent showAdvertisingEvent) {
        // The ad screen opens only when preferences say a first-run ad is due. Image loading is
        // then flagged to be skipped.
        if (AppPreferences.isFirstRunAdvertisingDue()) {
            Intent intent = new Intent(view.getActivity(), ShowAdvertisingActivity.class);
            intent.putExtra("url", showAdvertisingEvent.getUrl());
            view.getActivity().startActivity(intent);
            BaseApplication.getInstance().setSkipImageLoading(true);
        }
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent timeoutErrorEvent) {
        // Compared with the interactor's runtime class name, so only timeouts tagged with that
        // exact class name, ignoring case, show the timeout screen.
        String interactorName = interactor.getClass().getSimpleName();
        if (timeoutErrorEvent.getClassName().equalsIgnoreCase(interactorName)) {
            if (isWaitShowing()) {
                hideWait();
            }
            if (view.getActivity() == null) return;
            showFragment(new UnexpectedErrorFragment(), "timeout");
        }
    }

    @Subscribe
    public void onUpdateMenu(MenuInvalidateEvent event) {
        view.invalidateMenu();
    }

    /**
     * Once a session id arrives, the stored account name and its AccountManager password are sent
     * with it to validate the member; the result comes back as onValidateMember. Without an
     * account nothing happens.
     */
    @Subscribe
    public void onUserSessionIdLoginReceived(UserSessionEvent userSessionEvent) {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        Account account = AccountHelper.getAccount(activity);
        if (account != null) {
            interactor.validateMember(account.name, AccountManager.get(activity).getPassword(account), userSessionEvent.getSessionId());
        }
    }

    /**
     * Stores the validated member and unlocks the gate in onGetMoviesSuccess. It routes to the
     * target screen only while the startup wait is still showing and both highlights and movie
     * details are loaded.
     */
    @Subscribe
    public void onValidateMember(MemberValidatedEvent memberValidatedEvent) {
        memberValidated = true;
        BaseApplication.getInstance().updateUserFromValidation(memberValidatedEvent.getMember());
        AnalyticsHelper.trackScreenOpen(HomeFragment.class.getSimpleName());
        view.invalidateMenu();
        if (interactor.getHighlights() != null && interactor.getMovieDetails() != null) {
            if (isWaitShowing()) {
                // A null target skips routing and leaves the wait showing; the favourite step
                // below still runs.
                if (memberValidatedEvent.getTargetScreen() != null) {
                    if (memberValidatedEvent.getTargetScreen().equals(homeTag)) {
                        showFragment(homeFragment, "HOME_FRAGMENT_TAG");
                    } else if (memberValidatedEvent.getTargetScreen().equals(moviesTag)) {
                        showFragment(new MoviesListFragment(), "MOVIES_LIST_FRAGMENT_TAG");
                    } else if (memberValidatedEvent.getTargetScreen().equals(theaterTag)) {
                        showFragment(new MovieTheaterListFragment(), "MOVIES_THEATER_LIST_FRAGMENT_TAG");
                    } else if (memberValidatedEvent.getTargetScreen().equals(candyTag)) {
                        // The concessions target reuses the tab handler, so it gets the same
                        // connectivity and cinema-list checks.
                        onDulceriaButtonClick(new ConcessionsButtonClickEvent());
                    } else if (memberValidatedEvent.getTargetScreen().equals(searchTag)) {
                        showFragment(new SearchFragment(), "SEARCH_FRAGMENT_TAG");
                    } else {
                        // Any other target is a movie id
                        Activity activity = view.getActivity();
                        if (activity == null) {
                            return;
                        }
                        String movieId = memberValidatedEvent.getTargetScreen();
                        Intent intent = new Intent(activity, MovieDetailActivity.class);
                        intent.putExtra("MOVIEDETAIL_MOVIE_ID_KEY", movieId);
                        intent.putExtra("MOVIEDETAIL_GOTOBUY_KEY", false);
                        intent.putExtra("cinema.detail.key.user.sessionid", interactor.getSession());
                        activity.startActivity(intent);
                    }
                    hideWait();
                }
                // The cinema a guest picked before logging in (kept as the access token) becomes a
                // favourite only when it is non-empty and movie details exist in the application.
                if (!TextUtils.isEmpty(interactor.getAccessToken()) && BaseApplication.getInstance().getMovieDetails() != null) {
                    FavoriteCinemas.toggle(interactor.getAccessToken(), true);
                }
            }
        }
    }

    /**
     * The AuthToken value is used as the message of an update dialog. Its button opens the app's
     * store page using the package name.
     */
    @Subscribe
    public void onVersionError(AuthToken authToken) {
        if (isWaitShowing()) hideWait();

        Activity activity = view.getActivity();

        if (activity == null) return;

        Drawable icon = activity.getResources().getDrawable(R.drawable.actualizar);

        showDialogWithIcons(
                "Nos Actualizamos",
                authToken.getValue(),
                "",
                "Aceptar",
                null,
                icon,
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String appPackageName = activity.getPackageName();
                        try {
                            // The market URI needs a store app; when no activity can handle it,
                            // the ActivityNotFoundException leads to the store's web page instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The application-wide movie cache is cleared, so the next onMoviesButtonClick finds it
        // null and fetches it again.
        BaseApplication.getInstance().setMovieCache(null);
    }

}
