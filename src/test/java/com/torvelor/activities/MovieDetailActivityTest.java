/*
 * Exercises the movie detail screen against the test server's movies and sessions. Most tests
 * reach it through Screens helpers from the dashboard's Movies tab. Others build the intent the
 * dashboard would send and add or change extras, such as a cinema or a movie id, before opening
 * it. Assertions read the screen's visible texts in order and pick tabs on tabLayoutMovieDetail.
 * For buying, they inspect the next started intent and its parcelable session, cinema and movie
 * extras.
 */
package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static com.torvelor.activities.Screens.press;
import static com.torvelor.activities.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A movie's detail, opened from the Movies tab, with the stub server's movie and sessions.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MovieDetailActivityTest extends AppTestCase {

    @Test
    public void showsTheMovieAndItsSessionsAndBuysOne() throws Exception {
        Activity detail = Screens.openFirstMovieToBuy(driver);

        assertTrue(detail instanceof MovieDetailActivity);
        assertTrue(texts(detail).contains("Acción | 2 h 11 min | 14"));
        assertTrue(texts(detail).contains("Vívela en 3D y Premium"));

        // the day chosen on the Movies tab carries over: tomorrow's sessions, all on sale, by cinema
        untilShown(detail, "Torvelor Costanera");
        assertEquals("Mañana", ((TextView) detail.findViewById(R.id.btDatesText)).getText().toString());
        List<String> shown = texts(detail);
        // indexOf gives first positions in screen order, so each cinema's name must come before
        // its session times.
        assertTrue(shown.indexOf("Torvelor Concepción") < shown.indexOf("5:00 PM"));
        // The last Concepción time precedes the Costanera heading, so sessions are grouped per
        // cinema rather than mixed.
        assertTrue(shown.indexOf("9:15 PM") < shown.indexOf("Torvelor Costanera"));

        // a session on a later day asks before buying
        press(shown(detail.getWindow().getDecorView(), R.id.tvTime).get(0));
        assertTrue(texts(detail).contains("Importante"));
        // Confirming the dialog is what starts the purchase screen checked next.
        click(detail, R.id.dialog_button_right);

        // Robolectric records started intents instead of launching them, so the extras can be read
        // straight from the intent.
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(CalneToActivity.class.getName(), buy.getComponent().getClassName());
        SessionDetailInfo session = buy.getParcelableExtra("MOVIEDETAIL_SESSION_KEY");
        MoviesCinemaObject cinema = buy.getParcelableExtra("MOVIEDETAIL_CINEMA_INFO_KEY");
        MovieObjectInfo movie = buy.getParcelableExtra("MOVIEDETAIL_MOVIE_KEY");
        assertEquals("Torvelor Concepción", cinema.getName());
        // The session's cinema id matches the Concepción cinema sent alongside it.
        assertEquals("1003", session.getCinemaId());
        assertEquals("HO00000102", movie.getId());
    }

    @Test
    public void openedForACinemaAndADayShowsThatCinemasSessions() throws Exception {
        // the movie with the Movies tab's day, as a cinema's billboard also sends its cinema
        Activity dashboard = Screens.moviesTab(driver);
        press(((RecyclerView) dashboard.findViewById(R.id.rvMovies)).getChildAt(0));
        // Takes the intent the dashboard would have started, so it can be extended before the
        // detail opens.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        for (MoviesCinemaObject cinema : BaseApplication.getInstance().getCinemas2().getCinemas()) {
            // Adds the cinema whose id is 1003 from the application's cinema list, as a cinema's
            // billboard would.
            if (cinema.getID().equals("1003")) intent.putExtra("MOVIEDETAIL_CINEMA_KEY", cinema);
        }
        Activity detail = Screens.open(MovieDetailActivity.class, intent);
        untilShown(detail, "Cazadores de Tormentas");
        ((TabLayout) detail.findViewById(R.id.tabLayoutMovieDetail)).getTabAt(1).select();
        idleUntilQuiet();

        List<String> shown = texts(detail);
        assertTrue(shown.contains("Torvelor Concepción"));
        assertTrue(shown.contains("5:00 PM"));
        // Costanera's sessions are left out, leaving only the chosen cinema's.
        assertFalse(shown.contains("Torvelor Costanera"));
    }

    @Test
    public void detailTabShowsTheServersSynopsisDirectorAndCast() throws Exception {
        Activity detail = Screens.openFirstMovieToBuy(driver);
        ((TabLayout) detail.findViewById(R.id.tabLayoutMovieDetail)).getTabAt(0).select();
        idleUntilQuiet();

        List<String> shown = texts(detail);
        assertTrue(shown.contains("Un equipo de meteorólogos persigue la tormenta del siglo a través del desierto de Atacama."));
        assertTrue(shown.contains("Martín Echeverría"));
        assertTrue(shown.contains("PREMIUM"));
        // the gallery: the trailer, then the movie's one image
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager_detail)).getAdapter().getCount());
    }

    @Test
    public void comingSoonMovieHasNoSessionsSoItsBuyTabStaysClosed() throws Exception {
        Activity dashboard = Screens.moviesTab(driver);
        Intent intent = new Intent(dashboard, MovieDetailActivity.class)
                .putExtra("MOVIEDETAIL_MOVIE_ID_KEY", "HO00000105")
                .putExtra("MOVIEDETAIL_GOTOBUY_KEY", false);
        Activity detail = Screens.open(MovieDetailActivity.class, intent);

        untilShown(detail, "La Última Cumbre");
        assertTrue(texts(detail).contains("Próximo Estreno"));
        ViewPager pages = detail.findViewById(R.id.pagerMovieDetail);
        TabLayout tabs = detail.findViewById(R.id.tabLayoutMovieDetail);
        // the buy tab takes no touch and the pages no swipe
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        // The second tab view of the strip consumes the touch, yet the pager stays on page 0, so
        // the touch does not switch tabs.
        assertTrue(((ViewGroup) tabs.getChildAt(0)).getChildAt(1).dispatchTouchEvent(touch));
        assertEquals(0, pages.getCurrentItem());
        // No cinema sessions are listed for a movie not yet released.
        assertFalse(texts(detail).contains("Torvelor Costanera"));
    }
}
