/*
 * Filters a mixed list of movie and cinema objects by a case-insensitive substring query on a
 * background thread, then hands a copy of the matches to a listener. addItems and search both lock
 * on the items list, so additions cannot interleave with a running search. The listener is called
 * on the worker thread while that lock is held.
 */
package app.checkout2;

import com.torvelor.network.models.movieinfo.CastInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseResponseAdapter;

public class MovieSearchPresenter extends BaseResponseAdapter {

    public interface ResultListener {
        void onResults(List results);
    }

    /**
     * items holds everything ever added; results is reused by every search and cleared at its
     * start.
     */
    private List<Object> items = null;
    private List<Object> results = null;
    private ResultListener listener;

    public MovieSearchPresenter() {
        items = new ArrayList<>();
        results = new ArrayList<>();
    }

    /**
     * Returns false if either string is null; otherwise both are lowercased, so "Avengers" matches
     * the filter "VEN".
     */
    private boolean containsIgnoreCase(String attr, String filter) {
        if (attr == null) return false;
        if (filter == null) return false;

        return attr.toLowerCase().contains(filter.toLowerCase());
    }

    /**
     * True if any format contains the filter; a null or empty format list never matches.
     */
    private boolean matchesFormat(MovieObjectInfo info, String filter) {
        List<String> formats = info.getFormats();
        if (formats == null || formats.size() <= 0)
            return false;

        for (String format : formats) {
            if (containsIgnoreCase(format, filter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any cast member's name contains the filter; a null or empty cast never matches.
     */
    private boolean matchesCastName(MovieObjectInfo info, String filter) {
        ArrayList<CastInfo> cast = info.getCast();
        if (cast == null || cast.size() <= 0)
            return false;

        for (CastInfo castInfo : cast) {
            if (containsIgnoreCase(castInfo.getName(), filter)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends without checking for duplicates, so adding the same object twice makes it match, and
     * appear, twice.
     */
    public void addItems(List items) {
        synchronized (this.items) {
            this.items.addAll(items);
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts a new thread. A null or empty query yields an empty result, but the
     * listener is still called. A movie matches on title, genre, director, format or cast name; a
     * cinema object matches on name or city; items of any other type are skipped.
     */
    public void search(final String query) {

        new Thread(new Runnable() {
            @Override
            public void run() {
              synchronized (items) {
                results.clear();
                if (query != null && !query.isEmpty()) {
                    for (Object item : items) {
                        if(item instanceof MovieObjectInfo) {
                            MovieObjectInfo info = (MovieObjectInfo) item;

                            if (containsIgnoreCase(info.getTitle(), query)
                                    || containsIgnoreCase(info.getGenre(), query)
                                    || containsIgnoreCase(info.getDirector(), query)
                                    || matchesFormat(info, query)
                                    || matchesCastName(info, query)) {
                                results.add(info);
                            }

                        } else if(item instanceof MoviesCinemaObject) {
                            MoviesCinemaObject info = (MoviesCinemaObject) item;

                            if (containsIgnoreCase(info.getName(), query)
                                    || containsIgnoreCase(info.getCity(), query)
                                    ) {
                                results.add(info);
                            }

                        }
                    }
                }
                // Passes a new list, so the next search clearing results does not change what the
                // listener received.
                listener.onResults(new ArrayList<>(results));
              }
            }
        }).start();
    }
}
