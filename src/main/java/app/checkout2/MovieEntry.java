/*
 * Pairs a movie's info with a SessionFilterRequest; only the movie info can be read back.
 */
package app.checkout2;

import com.torvelor.network.models.movieinfo.MovieObjectInfo;

public class MovieEntry {
    private MovieObjectInfo movieInfo;
    private SessionFilterRequest details;

    /**
     * Leaves both fields null.
     */
    public MovieEntry() {
    }

    public MovieEntry(MovieObjectInfo movieInfo, SessionFilterRequest details) {
        this.movieInfo = movieInfo;
        this.details = details;
    }

    public MovieObjectInfo getMovieInfo() {
        return movieInfo;
    }
}
