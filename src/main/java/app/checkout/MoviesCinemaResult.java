package app.checkout;

import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;

import app.base.BootstrapResponseAdapter;

/**
 * Exposes the cinemas list. This class declares no way to assign it.
 */
public class MoviesCinemaResult extends BootstrapResponseAdapter {

    private ArrayList<MoviesCinemaObject> cinemas;

    public ArrayList<MoviesCinemaObject> getCinemas() {
        return cinemas;
    }
}
