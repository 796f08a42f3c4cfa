/*
 * Loads highlighted candy content and builds movie names for a picker. loadHighlights launches a
 * GET with this object as listener; the reply is stored in highlightsResponse and posted in a
 * HighlightsCandyHolder.
 */
package app.checkout2;

import android.os.Parcelable;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETHighlightsCandyBinder;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.responses.HighlightsCandyResponse;

import java.util.ArrayList;

import app.base.BaseResponseAdapter;
import app.events.HighlightsCandyHolder;

public class HighlightsPresenter extends BaseResponseAdapter {

    public HighlightsCandyResponse highlightsResponse;

    ArrayList<MoviesCinemaObject> movies;


    public HighlightsPresenter(ArrayList<MoviesCinemaObject> movies) {
        this.movies = movies;
    }

    @Override
    public void onResponse(Parcelable response) {
        // Unlike ConcessionsPresenter, this override does not call super.onResponse, so replies of
        // any other type are dropped.
        if (response instanceof HighlightsCandyResponse) {
            highlightsResponse = (HighlightsCandyResponse) response;
            getEventBus().post(new HighlightsCandyHolder(highlightsResponse));
        }
    }

    public ArrayList<MoviesCinemaObject> getMovies() {
        return movies;
    }

    /**
     * Returns an array one longer than movies, with the placeholder at index 0 and movie i at
     * index i + 1. For example, two movies give the placeholder, then name 0, then name 1.
     */
    public String[] getMovieNames() {
        String[] movieNames = new String[movies.size() + 1];
        movieNames[0] = "Seleccione...";
        for (int i = 0; i < movies.size(); i++) {
            if (i == 0) {
                movieNames[i] = "Seleccione...";
            }
            int j = i + 1;
            movieNames[j] = movies.get(i).getName();
        }
        return movieNames;
    }

    public void loadHighlights() {
        RequestsLauncher
                .buildGET(
                        GETHighlightsCandyBinder.class,
                        this).launch();
    }

}
