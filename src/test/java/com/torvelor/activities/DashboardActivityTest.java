/*
 * Exercises the dashboard's start and each bottom tab against the stub server and its seed data.
 * Most tests begin at home through Screens.home or driver.launch, then use DashboardDriver's
 * waits, which step the main looper until a text shows or until nothing is scheduled. The screen
 * is read through texts, which collects only shown, non-empty TextViews, and outgoing intents are
 * read from Robolectric's activity shadow. The start tests take away connectivity or the server
 * before launch, then restore it and press retry.
 */
package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static com.torvelor.activities.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import app.prefs.AppPreferences;

/**
 * The start and each tab of the dashboard, against the stub server and its seed data.
 */
public class DashboardActivityTest extends AppTestCase {

    private Activity start() throws Exception {
        return Screens.home(driver);
    }

    @Test
    public void startAuthenticatesAndShowsTheHighlightsOnHome() throws Exception {
        // launch starts whichever activity the manifest declares for MAIN/LAUNCHER, so the
        // instanceof check confirms that this is the dashboard.
        Activity activity = driver.launch();
        // a fast server: the token, configuration and cinemas are in before the first frame
        DashboardDriver.idleNowUntil(() -> BaseApplication.getInstance().getCinemas2() != null);
        // With the answers already in, untilShown now also runs the looper's clock, so the
        // highlights get drawn.
        untilShown(activity, "Cazadores de Tormentas");

        assertTrue(activity instanceof DashboardActivity);
        assertTrue(texts(activity).contains("Ya en cines, también en 3D"));
        // A stored, non-empty token shows that the start authenticated against the stub server.
        assertFalse(AppPreferences.getTokenAuthenticate().isEmpty());
        assertTrue(Screens.readable(activity.findViewById(R.id.menu_login_button)));
    }

    @Test
    public void homeBannerButtonsOpenTheTrailerAndTheMoviesTab() throws Exception {
        Activity activity = start();

        // The trailer button passes its highlight's video id in the youtube_video_id extra.
        press(bannerButton(activity, "Ver trailer"));
        assertEquals("tVcazadore2", shadowOf(activity).getNextStartedActivity().getStringExtra("youtube_video_id"));

        // The one-action banner shows just the button its action binds.
        View watch = bannerButton(activity, "Ver funciones");
        // The banner's second option button sits next to the pressed one and stays hidden.
        assertFalse(((View) watch.getParent()).findViewById(R.id.butOption2).isShown());
        press(watch);
        // Pressing it switches the bottom navigation to the movies tab, whose list then exists.
        assertEquals(R.id.nav_peliculas, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertNotNull(activity.findViewById(R.id.rvMovies));
    }

    /**
     * Finds the view that shows the label and climbs its parents to the first clickable one,
     * because the label text itself is not what takes the press.
     */
    private static View bannerButton(Activity activity, String label) {
        View view = Screens.withText(activity.getWindow().getDecorView(), label);
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void notificationSectionOpensItsTab() throws Exception {
        Screens.serverSlowOn("/api/cacheinfo", "/api/highlightmobilenew");
        // The extras make the dashboard open as if from a notification that names the "cinemas"
        // section.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("fromNotification", true).putExtra("fromNotificationSection", "cinemas");
        Activity activity = Screens.open(DashboardActivity.class, intent);
        // the movies come right after the highlights, if both were asked for at once, while the
        // start's wait is still up (the looper's clock is held)
        DashboardDriver.idleNowUntil(() -> BaseApplication.getInstance().getMovieDetails() != null
                && activity.findViewById(R.id.rvMovieTheaters) != null);

        untilShown(activity, "Torvelor Costanera");
        // Draining the looper after the text appears checks that later answers do not move the
        // screen away from the cinemas tab.
        DashboardDriver.idleUntilQuiet();
        assertTrue(texts(activity).contains("Torvelor Costanera"));
        assertEquals(R.id.nav_cines, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void moviesTabListsTheBillboardAndOpensAMovie() throws Exception {
        Activity activity = Screens.moviesTab(driver);

        RecyclerView billboard = activity.findViewById(R.id.rvMovies);
        // The billboard holds exactly the three movies the stub server serves.
        assertEquals(3, billboard.getAdapter().getItemCount());
        untilShown(activity, "Compra anticipada disponible");
        assertTrue(Screens.readable(activity.findViewById(R.id.movieslist_ads_label)));

        // Opening the first movie passes its id in MOVIEDETAIL_MOVIE_ID_KEY; idleUntilQuiet lets
        // the click's work finish before the intent is read.
        billboard.getChildAt(0).performClick();
        DashboardDriver.idleUntilQuiet();
        assertEquals("HO00000102", shadowOf(activity).getNextStartedActivity()
                .getStringExtra("MOVIEDETAIL_MOVIE_ID_KEY"));
    }

    @Test
    public void cinemasTabListsTheCinemas() throws Exception {
        Activity activity = start();

        click(activity, R.id.nav_cines);

        untilShown(activity, "Torvelor Costanera");
        assertTrue(texts(activity).contains("Torvelor Concepción"));
        // The count line waits on its own, as it may show after the list.
        untilShown(activity, "3 complejos en Chile");
        assertTrue(Screens.readable(activity.findViewById(R.id.cinema_ads_label)));
    }

    @Test
    public void snacksTabShowsTheCandyStoreAndItsCinemas() throws Exception {
        Activity activity = start();

        click(activity, R.id.nav_dulceria);

        untilShown(activity, "Confitería Torvelor");
        untilShown(activity, "Compra tu combo y retíralo sin filas");
        assertTrue(Screens.readable(activity.findViewById(R.id.concession_landing_ads_label)));
        Spinner cinemas = activity.findViewById(R.id.id_spinner_cinemas);
        // The candy store's cinema spinner lists the cinemas in the server's order, so Viña Centro
        // is the third entry.
        assertEquals("Torvelor Viña Centro", cinemas.getAdapter().getItem(2));
    }

    @Test
    public void moreTabOpensTheSocialLinkAndTheNotificationSettings() throws Exception {
        Activity activity = start();
        click(activity, R.id.nav_more);

        click(activity, R.id.tvFacebook);
        // The social item starts a view of the page's address, read back as the intent's data
        // string.
        assertEquals("https://www.facebook.com/torvelor.example",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The notification settings sit one level down, under the configuration item.
        click(activity, R.id.tvConfigPlanet);
        click(activity, R.id.tvNotificationItemMenu);
        assertTrue(texts(activity).contains("Activadas"));
        assertTrue(texts(activity).contains("Ver aviso de notificaciones"));
    }

    @Test
    public void searchFindsMoviesAndCinemas() throws Exception {
        Activity activity = start();
        click(activity, R.id.menu_search_button);

        EditText query = activity.findViewById(R.id.edt_search);
        // A partial query is enough to find the movie, and the later query finds a cinema in the
        // same search.
        query.setText("tormen");
        untilShown(activity, "Cazadores de Tormentas");

        query.setText("viña");
        untilShown(activity, "Torvelor Viña Centro");
    }

    @Test
    public void offlineStartShowsTheErrorPageAndRetryLoadsHome() throws Exception {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network is kept so it can be restored; clearing the active network makes the
        // app start offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.setActiveNetworkInfo(null);

        Activity activity = driver.launch();
        untilShown(activity, "Reintentar");
        // Offline, the highlights are never loaded.
        assertFalse(texts(activity).contains("Cazadores de Tormentas"));

        // The network comes back before retry, so the reload reaches the server.
        connectivity.setActiveNetworkInfo(network);
        click(activity, R.id.btnRetry);
        untilShown(activity, "Cazadores de Tormentas");
    }

    @Test
    public void startWithTheServerDownShowsTheErrorPageAndRetryLoadsHome() throws Exception {
        // Stopping the server before launch makes the start's first requests fail.
        driver.server().stop();

        Activity activity = driver.launch();
        DashboardDriver.idleUntilQuiet();
        assertTrue(texts(activity).contains("Reintentar"));
        // The error page comes with an empty dialog title, as Screens.dialogTitle reads it.
        assertEquals("", Screens.dialogTitle(activity));

        // startServer makes a new StubServer on a free port and points the torvelor.server
        // property at it before retry.
        driver.startServer();
        click(activity, R.id.btnRetry);
        untilShown(activity, "Cazadores de Tormentas");
    }
}
