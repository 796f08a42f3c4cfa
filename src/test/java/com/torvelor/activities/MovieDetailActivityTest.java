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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

/**
 * A movie's detail, opened from the Movies tab, with the stub server's movie and sessions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MovieDetailActivityTest {
    private final DashboardDriver driver = new DashboardDriver();

    @Before
    public void startServer() throws Exception {
        // a device in Chile, where the stub's cinemas and session times are
        TimeZone.setDefault(TimeZone.getTimeZone("America/Santiago"));
        driver.startServer();
    }

    @After
    public void stopServer() {
        Screens.closeAll();
        driver.stop();
    }

    /** The dashboard, started and loaded, on its Movies tab. */
    static Activity moviesTab(DashboardDriver driver) throws Exception {
        Activity dashboard = driver.launch();
        untilShown(dashboard, "Cazadores de Tormentas");
        // the tab lists the movie cache, which comes after the highlights
        DashboardDriver.idleUntil(() -> BaseApplication.getInstance().getMovieCache() != null);
        click(dashboard, R.id.nav_peliculas);
        untilShown(dashboard, "Estreno");
        return dashboard;
    }

    /** The first movie of the billboard (Cazadores de Tormentas), opened with its buy tab shown. */
    static Activity openFirstMovieToBuy(DashboardDriver driver) throws Exception {
        Activity dashboard = moviesTab(driver);
        press(((RecyclerView) dashboard.findViewById(R.id.rvMovies)).getChildAt(0));
        Activity detail = Screens.next(dashboard);
        untilShown(detail, "Cazadores de Tormentas");
        ((TabLayout) detail.findViewById(R.id.tabLayoutMovieDetail)).getTabAt(1).select();
        idleUntilQuiet();
        return detail;
    }

    @Test
    public void showsTheMovieAndItsSessionsAndBuysOne() throws Exception {
        Activity detail = openFirstMovieToBuy(driver);

        assertTrue(detail instanceof MovieDetailActivity);
        assertTrue(texts(detail).contains("Acción | 2 h 11 min | 14"));
        assertTrue(texts(detail).contains("Vívela en 3D y Premium"));

        // tomorrow's sessions, all of them on sale, grouped by cinema
        Screens.pickFilter(detail, R.id.btDates, "Mañana");
        for (android.view.View v : shown(detail.getWindow().getDecorView(), R.id.rvCinemaSchedules)) {
            RecyclerView rv = (RecyclerView) v;
            System.out.println("DBG rv h=" + rv.getHeight() + " items=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount());
            for (int i = 0; i < rv.getChildCount(); i++) System.out.println("DBG child " + i + " h=" + rv.getChildAt(i).getHeight() + " " + rv.getChildAt(i).getClass());
        }
        System.out.println("DBG pager h=" + detail.findViewById(R.id.pagerMovieDetail).getHeight());
        untilShown(detail, "Torvelor Costanera");
        assertTrue(texts(detail).contains("4:00 PM"));

        // a session on a later day asks before buying
        press(shown(detail.getWindow().getDecorView(), R.id.tvTime).get(0));
        assertTrue(texts(detail).contains("Importante"));
        click(detail, R.id.dialog_button_right);

        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(CalneToActivity.class.getName(), buy.getComponent().getClassName());
        SessionDetailInfo session = buy.getParcelableExtra("MOVIEDETAIL_SESSION_KEY");
        MoviesCinemaObject cinema = buy.getParcelableExtra("MOVIEDETAIL_CINEMA_INFO_KEY");
        MovieObjectInfo movie = buy.getParcelableExtra("MOVIEDETAIL_MOVIE_KEY");
        assertEquals("Torvelor Costanera", cinema.getName());
        assertEquals("1001", session.getCinemaId());
        assertEquals("HO00000102", movie.getId());
    }

    @Test
    public void synopsisTabShowsTheServersTextsAndTheGalleryPlaysTheTrailer() throws Exception {
        Activity detail = openFirstMovieToBuy(driver);
        ((TabLayout) detail.findViewById(R.id.tabLayoutMovieDetail)).getTabAt(0).select();
        idleUntilQuiet();

        assertTrue(texts(detail).contains("Director"));
        ViewPager gallery = detail.findViewById(R.id.pager_detail);
        assertEquals(2, gallery.getAdapter().getCount());
        press(gallery.getChildAt(0));

        Intent trailer = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrailerPlayerHmsActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("tVcazadore2", trailer.getStringExtra("youtube_video_id"));
    }

    @Test
    public void comingSoonMovieHasNoSessionsSoItsBuyTabStaysClosed() throws Exception {
        Activity dashboard = moviesTab(driver);
        Intent intent = new Intent(dashboard, MovieDetailActivity.class)
                .putExtra("MOVIEDETAIL_MOVIE_ID_KEY", "HO00000105")
                .putExtra("MOVIEDETAIL_GOTOBUY_KEY", false);
        Activity detail = Screens.open(MovieDetailActivity.class, intent);

        untilShown(detail, "La Última Cumbre");
        assertTrue(texts(detail).contains("Próximo Estreno"));
        ViewPager pages = detail.findViewById(R.id.pagerMovieDetail);
        TabLayout tabs = detail.findViewById(R.id.tabLayoutMovieDetail);
        // the buy tab takes no touch and the pages no swipe
        android.view.MotionEvent touch = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0);
        assertTrue(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1).dispatchTouchEvent(touch));
        assertEquals(0, pages.getCurrentItem());
        assertFalse(texts(detail).contains("Torvelor Costanera"));
    }
}
