/*
 * Calls the app's catalogue loaders against the server of StubServerCase. Each loader's answer is
 * taken from the event it posts, received with await(Class). The bootstrap request gives the
 * promotion ads. The second test fetches the cinemas, then the movie cache, then one movie's
 * details and sessions. In that test the cinema list is stored on BaseApplication before the movie
 * cache and details are requested.
 */
package com.torvelor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.models.movieinfo.ListCinema;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.checkout.BootStrapLoader;
import app.checkout.DashboardModel;
import app.checkout.MovieDetailsLoader;
import app.events.CinemaListEvent;
import app.events.MovieCacheLoadedEvent;
import app.events.MovieDetailsReceivedEvent;
import app.events.PromotionEvent;

@RunWith(RobolectricTestRunner.class)
public class CatalogueRequestsTest extends StubServerCase {

    @Test
    public void bootstrapDataGivesThePromotionAds() throws Exception {
        BootStrapLoader loader = new BootStrapLoader();
        loader.requestBootStrap();

        // The promotion event's type is 0, and the loader keeps the single ad, in the
        // "PROMOCIONES" section.
        assertEquals(0, await(PromotionEvent.class).getType());
        assertEquals(1, loader.getPromoAds().size());
        assertEquals("PROMOCIONES", loader.getPromoAds().get(0).getSection());
    }

    @Test
    public void cinemasMoviesAndOneMovieWithItsSessions() throws Exception {
        DashboardModel dashboard = new DashboardModel();
        dashboard.fetchCinemaCache();
        ListCinema cinemas = await(CinemaListEvent.class).getCinemas();
        // The server data has three cinemas, and id "1001" maps to one of them by name.
        assertEquals(3, cinemas.getCinemas().size());
        assertEquals("Torvelor Costanera", cinemas.getCinemaNameFromCinemaId("1001"));
        // As the dashboard presenter does with the list.
        BaseApplication.getInstance().setCinemas(cinemas);

        dashboard.fetchMovieCache();
        // The movie cache holds the five movies the server returns.
        assertEquals(5, await(MovieCacheLoadedEvent.class).getMovieCacheInfo().getMovies().size());

        MovieDetailsLoader details = new MovieDetailsLoader("HO00000101", true, null, null);
        details.loadMovieDetails("HO00000101");
        await(MovieDetailsReceivedEvent.class);
        assertEquals("El Faro del Sur", details.getMovieInfo().getTitle());
        // The loader looks up the cinema by the same id "1001" that the cinema list uses.
        MoviesCinemaObject costanera = details.findCinemaById("1001");
        assertNotNull(costanera);
        assertEquals("Av. Andrés Bello 2425, Providencia", costanera.getAddress());
        // Sessions are grouped by day. They are flattened into "cinema/session" pairs so a failed
        // check prints every pair found.
        List<String> sessionIds = new ArrayList<>();
        for (List<SessionDetailInfo> day : details.getSessionsByDate()) {
            for (SessionDetailInfo session : day) sessionIds.add(session.getCinemaId() + "/" + session.getSessionId());
        }
        assertTrue(sessionIds.toString(), sessionIds.contains("1001/104"));
    }
}
