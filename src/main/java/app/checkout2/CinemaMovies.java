/*
 * Holds one cinema together with its movie list and a user session id, all set by callers; it adds
 * no response handling to the base adapter.
 */
package app.checkout2;

import app.base.BaseResponseAdapter;

import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.usersessionid.UserSessionId;

import java.util.ArrayList;

public class CinemaMovies extends BaseResponseAdapter {
   private MoviesCinemaObject cinema;
    /**
     * Package-private, and null until setMovies is called.
     */
    ArrayList<MovieObjectInfo> movies;
    private UserSessionId userSessionId;

    public CinemaMovies(MoviesCinemaObject cinema) {
        this.cinema = cinema;
    }

    public MoviesCinemaObject getCinema() {
        return cinema;
    }

    public ArrayList<MovieObjectInfo> getMovies() {
        return movies;
    }

    public UserSessionId getUserSessionId() {
        return userSessionId;
    }

    public void setMovies(ArrayList<MovieObjectInfo> movies) {
        this.movies = movies;
    }

    public void setUserSessionId(UserSessionId userSessionId) {
        this.userSessionId = userSessionId;
    }
}
