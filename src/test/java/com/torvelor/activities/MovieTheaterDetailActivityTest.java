/*
 * Tests a cinema's detail screen, opened from the dashboard's Cinemas tab, against the test
 * server's cinemas, billboards, services and members. The open helper switches the tab, waits for
 * the cinema's row and presses it. It returns the started activity once that activity shows the
 * name. day presses a date in the strip and returns the matching billboard page, and servicesTab
 * switches to the second tab. Tests then read visible texts, the purchase intent, the favourites
 * the server keeps for the member, or a distance shown from a simulated location.
 */
package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

/**
 * A cinema's detail, opened from the Cinemas tab, with the stub server's cinema, billboard and
 * services.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MovieTheaterDetailActivityTest extends AppTestCase {

    private Activity openCostanera() throws Exception {
        return open(Screens.home(driver), "Torvelor Costanera");
    }

    /** A cinema from the Cinemas tab of the dashboard. */
    private static Activity open(Activity dashboard, String name) {
        click(dashboard, R.id.nav_cines);
        // Waits until the name is drawn, since pressRow can only find a row that is already bound.
        untilShown(dashboard, name);
        Screens.pressRow(dashboard.findViewById(R.id.rvMovieTheaters), name);
        Activity cinema = Screens.next(dashboard);
        // The detail has loaded once it also shows the name.
        untilShown(cinema, name);
        return cinema;
    }

    private static void servicesTab(Activity cinema) {
        ((TabLayout) cinema.findViewById(R.id.tabLayoutMovieTheaterDetail)).getTabAt(1).select();
        idleUntilQuiet();
    }

    /** The billboard page of a day, 0 being the first day with sessions. */
    private static android.view.View day(Activity cinema, int index) {
        RecyclerView strip = cinema.findViewById(R.id.rviMovieDate);
        // index counts the strip's children as laid out, so it matches the day only while the
        // strip has not scrolled.
        Screens.press(strip.getChildAt(index));
        ViewPager days = cinema.findViewById(R.id.vpMovieTheaterBillboard);
        // The pager must follow the strip's press to the same page.
        assertEquals(index, days.getCurrentItem());
        // instantiateItem is asked for the fragment of that page, whose view holds the day's
        // movies.
        return ((Fragment) days.getAdapter().instantiateItem(days, index)).getView();
    }

    @Test
    public void showsTheBillboardAndTheServicesOfTheCinemaAndBuysASession() throws Exception {
        Activity cinema = openCostanera();
        assertTrue(texts(cinema).contains("Solo en Torvelor Costanera"));
        assertTrue(Screens.readable(cinema.findViewById(R.id.cinema_ads_label)));

        // tomorrow: both movies the cinema shows, with all their times; the chosen day reads
        android.view.View tomorrow = day(cinema, 1);
        RecyclerView strip = cinema.findViewById(R.id.rviMovieDate);
        assertTrue(Screens.readable(strip.getChildAt(1).findViewById(R.id.tviDay)));
        RecyclerView movies = tomorrow.findViewById(R.id.rvMovieTheaterBillboard);
        // Two movies are bound to tomorrow's page.
        assertEquals(2, movies.getAdapter().getItemCount());
        assertTrue(Screens.withText(tomorrow, "Cazadores de Tormentas") != null);
        assertTrue(Screens.withText(tomorrow, "7:15 PM") != null);
        // Only visible rows are bound, so the list scrolls to the second movie before its title is
        // looked up.
        movies.scrollToPosition(1);
        idleUntilQuiet();
        assertTrue(Screens.withText(tomorrow, "El Faro del Sur") != null);

        // a session on a later day asks before buying
        Screens.press(Screens.withText(tomorrow, "6:40 PM"));
        // 6:40 PM is tomorrow's, so the dialog asks before buying, and its right button confirms.
        assertTrue(texts(cinema).contains("Importante"));
        click(cinema, R.id.dialog_button_right);
        Intent buy = shadowOf(cinema).getNextStartedActivity();
        assertEquals(CalneToActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase intent carries the movie of the pressed time and the cinema 1001 whose
        // detail is open.
        assertEquals("El Faro del Sur", ((MovieObjectInfo) buy.getParcelableExtra("MOVIEDETAIL_MOVIE_KEY")).getTitle());
        assertEquals("1001", ((MoviesCinemaObject) buy.getParcelableExtra("MOVIEDETAIL_CINEMA_INFO_KEY")).getID());

        // the services tab: rooms, formats, address and prices
        servicesTab(cinema);
        List<String> shown = texts(cinema);
        assertTrue(shown.contains("3 salas"));
        assertTrue(shown.contains("Av. Andrés Bello 2425, Providencia"));
        // These texts appear only after servicesTab selects the tab and idles the looper.
        assertTrue(shown.contains("$7400"));
    }

    @Test
    public void pricesAreTodaysOfTheSevenWeekdays() throws Exception {
        Activity cinema = open(Screens.home(driver), "Torvelor Viña Centro");
        servicesTab(cinema);

        // CinemaFormats.getTodayFormatRate reads the cinema's rates by weekday, Monday first
        DayOfWeek today = LocalDate.now().getDayOfWeek();
        // The JDK gives the full Spanish weekday name in lower case, so it is capitalised below to
        // match the screen; for example, lunes becomes Lunes.
        String day = today.getDisplayName(TextStyle.FULL, new Locale("es"));
        List<String> shown = texts(cinema);
        assertTrue(shown.contains(day.substring(0, 1).toUpperCase() + day.substring(1)));
        // getValue runs from 1 on Monday to 7 on Sunday, so Monday to Wednesday expect $4200 and
        // Thursday to Sunday expect $5200. On a Thursday, value 4 picks $5200.
        assertTrue(shown.contains(today.getValue() <= 3 ? "$4200" : "$5200"));
        // This price is expected whatever the day.
        assertTrue(shown.contains("$6900"));
    }

    /** The favourite cinemas the server holds for Camila. */
    private String favouritesOnServer() {
        // toString of the stored JSON element gives its JSON text, the form compared at the end of
        // the favourite test.
        return driver.server().getStore().memberByLogin("camila.rojas@correo.example").get("PreferredComplexList").toString();
    }

    @Test
    public void theMembersHeartStoresTheFavouriteOnTheServer() throws Exception {
        AccountTestSupport.signIn();
        Activity cinema = open(Screens.home(driver), "Torvelor Viña Centro");

        // The heart marks the cinema as a favourite, and the change is sent to the server.
        click(cinema, R.id.ivIsFavorite);
        // The server is polled until the new cinema id appears, since the save completes
        // asynchronously.
        AccountTestSupport.waitUntil("the server to store the favourite", () -> favouritesOnServer().contains("1002"));
        // The cinema already held stays first and the new one is appended after it.
        assertEquals("[\"1001\",\"1002\"]", favouritesOnServer());
    }

    @Test
    public void distanceSaysWhenTheLocationIsUnknownAndShowsItOnceKnown() throws Exception {
        // Permission is granted before the screen opens, so the screen can ask for a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity cinema = openCostanera();
        // With no fix yet, the screen states that the location is unknown.
        untilShown(cinema, "(No se ha podido establecer su ubicación)");

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.4175);
        here.setLongitude(-70.5800);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf((LocationManager) cinema.getSystemService(Context.LOCATION_SERVICE));
        // Feeds a GPS fix through the Robolectric shadow, as a device would report it.
        locations.simulateLocation(here);
        // Once the fix arrives, the distance to the cinema is shown.
        untilShown(cinema, "2 km");
    }
}
