package app.interactor;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.models.FilterData;

import java.util.ArrayList;
import java.util.List;

import app.checkout2.MovieListFilter;
import app.events.MultiselectionFilteredEvent;

/**
 * The option lists of the filter dialog, from its arguments; selections are kept on the options
 * themselves. Any list may be null: a dialog for one filter (genres) has only the first. The
 * censure choice goes to the screen directly, so its list is not kept.
 */
public class MultiselectionDialogInteractor {

    private static final String[] TABS = {"board.tab", "next.releases.tab", "events.tab"};

    private final ArrayList<FilterData> options;
    private final ArrayList<FilterData> genres;
    private final ArrayList<FilterData> formats;
    private final ArrayList<FilterData> languages;

    @SuppressWarnings("unchecked")
    public MultiselectionDialogInteractor(ArrayList options, ArrayList genres, ArrayList formats, ArrayList censures,
                                          ArrayList languages) {
        this.options = options;
        this.genres = genres;
        this.formats = formats;
        this.languages = languages;
    }

    public void setSelected(FilterData option, boolean selected) {
        option.setSelected(selected);
    }

    /**
     * The lists with their selections, for the screen whose tag the dialog was opened with. The
     * one-filter dialog sends its options as the genres and keeps the stored formats and
     * languages; where none are stored, the unselected options of the movies tab whose genres it
     * shows, as the screen's filter dialog reads them by position.
     */
    public MultiselectionFilteredEvent buildFilteredEvent(String tag) {
        if (genres == null) {
            BaseApplication app = BaseApplication.getInstance();
            MovieListFilter tab = new MovieListFilter();
            tab.setMovieCache(app.getMovieCache());
            String name = tabShowing(tab);
            return new MultiselectionFilteredEvent(tag, copy(options),
                    copy(app.getFormatFilters() != null ? app.getFormatFilters() : tab.getFormatOptions(name)),
                    copy(app.getLanguageFilters() != null ? app.getLanguageFilters() : tab.getLanguageOptions(name)),
                    new ArrayList<>());
        }
        return new MultiselectionFilteredEvent(tag, copy(genres), copy(formats), copy(languages), copy(options));
    }

    private String tabShowing(MovieListFilter tab) {
        for (String name : TABS) {
            if (names(tab.getGenreOptions(name)).equals(names(options))) {
                return name;
            }
        }
        return TABS[0];
    }

    private static List<String> names(List<? extends FilterData> list) {
        List<String> names = new ArrayList<>();
        for (FilterData filter : list) {
            names.add(filter.getFilterItemName());
        }
        return names;
    }

    private static ArrayList<FilterData> copy(List<? extends FilterData> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
