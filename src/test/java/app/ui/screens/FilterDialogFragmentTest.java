package app.ui.screens;

import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.torvelor.activities.AppTestCase;
import com.torvelor.activities.DashboardDriver;
import com.torvelor.activities.Screens;
import com.torvelor.chile.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The filter sheets: the single-choice sheet of a movie's sessions and the genre sheet of the
 * Movies tab, with the stub server's cinemas, sessions and movies.
 */
@Config(qualifiers = "w360dp-h640dp")
public class FilterDialogFragmentTest extends AppTestCase {

    @Test
    public void cinemaSheetNarrowsTheSessionsAndSaysWhenACinemaHasNone() throws Exception {
        // tomorrow's sessions, as chosen on the Movies tab
        Activity detail = Screens.openFirstMovieToBuy(driver);
        untilShown(detail, "Torvelor Concepción");

        Screens.pickFilter(detail, R.id.btCinemas, "Torvelor Costanera");
        List<String> shown = texts(detail);
        assertTrue(shown.contains("Torvelor Costanera"));
        assertFalse(shown.contains("Torvelor Concepción"));
        assertTrue(shown.contains("4:00 PM"));

        // the movie is not on at Viña del Mar
        Screens.pickFilter(detail, R.id.btCinemas, "Torvelor Viña Centro");
        shown = texts(detail);
        assertTrue(shown.contains("No hay funciones para los filtros elegidos"));
        assertFalse(shown.contains("Torvelor Costanera"));
    }

    @Test
    public void genreSheetNarrowsTheMoviesAndTheOtherSheetsKeepWorking() throws Exception {
        Activity dashboard = Screens.moviesTab(driver);
        RecyclerView movies = dashboard.findViewById(R.id.rvMovies);
        assertEquals(3, movies.getAdapter().getItemCount());

        Screens.pickFilter(dashboard, R.id.btCities, "Concepción");
        int inConcepcion = movies.getAdapter().getItemCount();
        filterByGenre(dashboard, "Animación");

        // one movie left, the animated one, and the genre button counts the choice
        assertEquals(1, movies.getAdapter().getItemCount());
        assertTrue(texts(dashboard).contains("1"));
        Screens.press(movies.getChildAt(0));
        assertEquals("HO00000103", shadowOf(dashboard).getNextStartedActivity().getStringExtra("MOVIEDETAIL_MOVIE_ID_KEY"));

        // the Género sheet opens again with a genre applied
        Screens.press(dashboard.findViewById(R.id.btGenres));
        View genres = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screens.withText(genres, "Acción"));
        Screens.press(genres.findViewById(R.id.btClose));
        idleUntilQuiet();
        assertEquals(1, movies.getAdapter().getItemCount());

        // "Más filtros" after the genre: the animated movie has no PREMIUM session
        Screens.press(dashboard.findViewById(R.id.btMoreFilter));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.pressRow(sheet.findViewById(R.id.rvFilterOptions), "Formato");
        tick(sheet, "PREMIUM");
        Screens.press(sheet.findViewById(R.id.btFilter));
        idleUntilQuiet();
        assertEquals(0, movies.getAdapter().getItemCount());

        // "Limpiar filtros", then a sub-tab switch: the genre sheet still offers and applies genres
        Screens.press(dashboard.findViewById(R.id.btMoreFilter));
        Screens.press(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvTitle));
        idleUntilQuiet();
        assertEquals(inConcepcion, movies.getAdapter().getItemCount());
        filterByGenre(dashboard, "Acción");
        assertEquals(1, movies.getAdapter().getItemCount());

        TabLayout tabs = dashboard.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        idleUntilQuiet();
        tabs.getTabAt(0).select();
        idleUntilQuiet();
        filterByGenre(dashboard, "Acción");
        assertEquals(1, movies.getAdapter().getItemCount());
    }

    /** Ticks one genre on the Género sheet and applies it. */
    private static void filterByGenre(Activity dashboard, String genre) {
        Screens.press(dashboard.findViewById(R.id.btGenres));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tick(sheet, genre);
        Screens.press(sheet.findViewById(R.id.btFilter));
        idleUntilQuiet();
    }

    private static void tick(View sheet, String option) {
        View label = Screens.withText(sheet, option);
        assertNotNull(option + " is offered", label);
        Screens.press(((View) label.getParent()).findViewById(R.id.cbSelect));
    }
}
