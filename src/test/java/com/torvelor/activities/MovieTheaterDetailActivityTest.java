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

import java.util.List;

/**
 * A cinema's detail, opened from the Cinemas tab, with the stub server's cinema, billboard and
 * services.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MovieTheaterDetailActivityTest extends AppTestCase {

    private Activity openCostanera() throws Exception {
        Activity dashboard = Screens.home(driver);
        click(dashboard, R.id.nav_cines);
        untilShown(dashboard, "Torvelor Costanera");
        Screens.pressRow(dashboard.findViewById(R.id.rvMovieTheaters), "Torvelor Costanera");
        Activity cinema = Screens.next(dashboard);
        untilShown(cinema, "Torvelor Costanera");
        return cinema;
    }

    /** The billboard page of a day, 0 being the first day with sessions. */
    private static android.view.View day(Activity cinema, int index) {
        RecyclerView strip = cinema.findViewById(R.id.rviMovieDate);
        Screens.press(strip.getChildAt(index));
        ViewPager days = cinema.findViewById(R.id.vpMovieTheaterBillboard);
        assertEquals(index, days.getCurrentItem());
        return ((Fragment) days.getAdapter().instantiateItem(days, index)).getView();
    }

    @Test
    public void showsTheBillboardAndTheServicesOfTheCinemaAndBuysASession() throws Exception {
        Activity cinema = openCostanera();
        assertTrue(texts(cinema).contains("Solo en Torvelor Costanera"));

        // tomorrow: both movies the cinema shows, with all their times
        android.view.View tomorrow = day(cinema, 1);
        RecyclerView movies = tomorrow.findViewById(R.id.rvMovieTheaterBillboard);
        assertEquals(2, movies.getAdapter().getItemCount());
        assertTrue(Screens.withText(tomorrow, "Cazadores de Tormentas") != null);
        assertTrue(Screens.withText(tomorrow, "7:15 PM") != null);
        movies.scrollToPosition(1);
        idleUntilQuiet();
        assertTrue(Screens.withText(tomorrow, "El Faro del Sur") != null);

        // a session on a later day asks before buying
        Screens.press(Screens.withText(tomorrow, "6:40 PM"));
        assertTrue(texts(cinema).contains("Importante"));
        click(cinema, R.id.dialog_button_right);
        Intent buy = shadowOf(cinema).getNextStartedActivity();
        assertEquals(CalneToActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("El Faro del Sur", ((MovieObjectInfo) buy.getParcelableExtra("MOVIEDETAIL_MOVIE_KEY")).getTitle());
        assertEquals("1001", ((MoviesCinemaObject) buy.getParcelableExtra("MOVIEDETAIL_CINEMA_INFO_KEY")).getID());

        // the services tab: rooms, formats, address and prices
        ((TabLayout) cinema.findViewById(R.id.tabLayoutMovieTheaterDetail)).getTabAt(1).select();
        idleUntilQuiet();
        List<String> shown = texts(cinema);
        assertTrue(shown.contains("3 salas"));
        assertTrue(shown.contains("Av. Andrés Bello 2425, Providencia"));
        assertTrue(shown.contains("$7400"));
    }

    @Test
    public void distanceSaysWhenTheLocationIsUnknownAndShowsItOnceKnown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity cinema = openCostanera();
        untilShown(cinema, "(No se ha podido establecer su ubicación)");

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.4175);
        here.setLongitude(-70.5800);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf((LocationManager) cinema.getSystemService(Context.LOCATION_SERVICE));
        locations.simulateLocation(here);
        untilShown(cinema, "2 km");
    }
}
