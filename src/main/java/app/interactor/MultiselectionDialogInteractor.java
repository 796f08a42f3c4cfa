package app.interactor;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.models.FilterData;

import java.util.ArrayList;
import java.util.List;

import app.events.MultiselectionFilteredEvent;

/**
 * The option lists of the filter dialog, from its arguments; selections are kept on the options
 * themselves. Any list may be null: a dialog for one filter (genres) has only the first. The
 * censure choice goes to the screen directly, so its list is not kept.
 */
public class MultiselectionDialogInteractor {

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
     * languages.
     */
    public MultiselectionFilteredEvent buildFilteredEvent(String tag) {
        if (genres == null) {
            return new MultiselectionFilteredEvent(tag, copy(options),
                    copy(BaseApplication.getInstance().getFormatFilters()),
                    copy(BaseApplication.getInstance().getLanguageFilters()), new ArrayList<>());
        }
        return new MultiselectionFilteredEvent(tag, copy(genres), copy(formats), copy(languages), copy(options));
    }

    private static ArrayList<FilterData> copy(List<? extends FilterData> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
