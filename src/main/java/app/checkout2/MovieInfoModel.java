/*
 * Holds a movie info object set by the caller and adds no request or response handling of its own.
 */
package app.checkout2;

import com.torvelor.network.models.movieinfo.MovieObjectInfo;

import app.base.BaseResponseAdapter;

public class MovieInfoModel extends BaseResponseAdapter {

    private MovieObjectInfo movieInfo;

    public MovieObjectInfo getMovieInfo() {
        return movieInfo;
    }
    public void setMovieInfo(MovieObjectInfo movieInfo) {
        this.movieInfo = movieInfo;
    }
}
