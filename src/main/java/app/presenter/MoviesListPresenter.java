/*
 * Runs the movie catalog screen, with three tabs and filters whose selections are mirrored on
 * BaseApplication so that new presenter instances can restore them. The constructor restores
 * cached movies from the DashboardPresenter and any saved filters. onMovies refreshes the cache
 * and rebuilds tabs and filter options. Tab, clear and filter events update the model and the
 * saved state, then call loadCurrentTab, which picks the filtered list for currentTab and hands it
 * to showMovies.
 */
package app.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.DashboardPresenter;
import app.checkout2.MovieListFilter;
import app.events.ClearFiltersEvent;
import app.events.DateSelectedEvent;
import app.events.MovieClickEvent;
import app.events.MovieDetailEvent;
import app.events.MoviesEvent;
import app.events.MultiselectionFilteredEvent;
import app.events.SessionId;
import app.events.TimeoutErrorEvent;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MoviesListView;
import com.torvelor.network.models.CensureFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.FilterData;
import com.torvelor.network.models.FormatFilterData;
import com.torvelor.network.models.GenresFilterData;
import com.torvelor.network.models.LanguageFilterData;
import com.torvelor.network.models.MoreFilterData;
import com.torvelor.network.models.movieinfo.ListMovieCacheInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;

import java.util.ArrayList;

public class MoviesListPresenter extends AppNavigator {

    /**
     * Tag attached to filter events for this screen; events with other tags are ignored.
     */
    private static final String TAG = "w";
    private MoviesListView view;
    private MovieListFilter model;
    private DashboardPresenter appState;

    /**
     * Key of the selected tab. It starts on the board tab and is replaced by the event value in
     * onMoviesListTabPressed.
     */
    private String currentTab = "board.tab"; //"Cartelera"

    public MoviesListPresenter(MovieListFilter model, MoviesListView view, ActivityPresenter presenter) {
        super(model, view, presenter);

        this.view = view;
        this.model = model;
        appState = (DashboardPresenter) presenter;
        setTitle(R.string.bottom_navigation_movies);
        DashboardPresenter dashboardPresenter = (DashboardPresenter)activityPresenter;

        if(dashboardPresenter != null && dashboardPresenter.getMovieCacheInfo() != null) {
            this.model.setMovieCache(dashboardPresenter.getMovieCacheInfo());
        }


        if( BaseApplication.getInstance().getDateFilter() !=  null){
            this.model.setDate(BaseApplication.getInstance().getDateFilter());
        }
        if(BaseApplication.getInstance().getCityFilter() !=  null){
            this.model.setCity(BaseApplication.getInstance().getCityFilter());

        }
        if(BaseApplication.getInstance().getGenresFilters() !=  null){
            this.model.setGenres(BaseApplication.getInstance().getGenresFilters());
            // Each restored multi-value filter recounts the active filters, so the badge covers
            // every restored one. Restoring city or date does not touch the count.
            this.view.setMoreFilterCount(this.model.countActiveFilters());
        }

        if(BaseApplication.getInstance().getFormatFilters() !=  null){
            this.model.setFormats(BaseApplication.getInstance().getFormatFilters());
            this.view.setMoreFilterCount(this.model.countActiveFilters());
        }

        if(BaseApplication.getInstance().getLanguageFilters() !=  null){
            this.model.setLanguages(BaseApplication.getInstance().getLanguageFilters());
            this.view.setMoreFilterCount(this.model.countActiveFilters());
        }

        if(BaseApplication.getInstance().getCensureFilter() !=  null){
            this.model.setCensure(BaseApplication.getInstance().getCensureFilter());
            this.view.setMoreFilterCount(this.model.countActiveFilters());
        }

        PurchaseAnalytics.MovieDetailTracking.trackCatalog("loading_screen_movie", "", "", "", "");
    }

    private boolean matchesTag(String tag) {
        return !TextUtils.isEmpty(tag) && tag.equalsIgnoreCase(TAG);
    }

    private void showMovies(final ArrayList<MovieObjectInfo> movies, final int tabIndex) {
        // An empty result is still passed to the view so old items are replaced. The error text
        // then depends on whether any filter is active.
        if (movies.isEmpty()) {

            view.showMovies(movies, tabIndex);
            view.showError(model.hasNoFilter() ? R.string.unfiltered_movies_not_found : R.string.filtered_movies_not_found);

        } else if (view.isErrorVisible()) {

            // When results exist but an error is showing, the list is swapped in only after the
            // fade-out ends, so the error and the list are not visible together.
            view.fadeOutError(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    view.hideError();
                    view.showMovies(movies, tabIndex);

                }

            });

        } else {

            view.showMovies(movies, tabIndex);

        }
    }

    private void loadCurrentTab(boolean trackTabSelected) {
        String trackTabCategory = "";

        // Maps the tab key to a list and a view index: board gives 2, events gives 4, next
        // releases gives 3. An unknown key shows board movies with index 4 and tracks an empty
        // category.
        switch (currentTab) {
            case "board.tab": //Cartelera
                showMovies(model.getFilteredBoardMovies(), 2);
                trackTabCategory = "en-cartelera";

                break;

            case "events.tab": //Festival
                showMovies(model.getFilteredFestivalMovies(), 4);
                trackTabCategory = "en-eventos";
                break;
            case "next.releases.tab": //Próximos estrenos
                showMovies(model.getFilteredComingSoonMovies(), 3);
                trackTabCategory = "proximos-estrenos";

                break;
            default:
                showMovies(model.getFilteredBoardMovies(), 4);

        }

        // Only tab presses and clear actions pass true; filter changes reload without tracking.
        if (trackTabSelected)
            PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_screen_movie", trackTabCategory, "", "", "");
    }

    public String getCurrentTab() {
        return currentTab;
    }

    public void reloadMovies() {

        ActivityPresenter dashboardPresenter = activityPresenter;
        // Tabs and filter options are rebuilt only when the dashboard holds a movie cache.
        // loadCurrentTab runs either way.
        if(dashboardPresenter != null && ((DashboardPresenter)dashboardPresenter).getMovieCacheInfo() != null) {
            view.updateAdsAndTabs(model.hasFestival());
            view.setupFilters(model.getCityOptions(), model.getGenreOptions(currentTab), model.getDateOptions(currentTab),
                    model.getMoreFilters(),model.getFormatOptions(currentTab), model.getLanguageOptions(currentTab),model.getCensureOptions(currentTab), TAG);
        }

        loadCurrentTab(false);
    }

    @Subscribe
    public void onMovies(MoviesEvent data) {
        ActivityPresenter dashboardPresenter = activityPresenter;
        if(dashboardPresenter != null) {
            // The cache comes from the dashboard when there is one, even if it is null. Without a
            // presenter an empty cache is used, and the cinema list is always reset to empty.
            model.setMovieCache(((DashboardPresenter)dashboardPresenter).getMovieCacheInfo());

        } else {
            model.setMovieCache(new ListMovieCacheInfo());
        }
        model.setCinemas(new ArrayList<>());
        reloadMovies();
        if(dashboardPresenter != null) {
            // The dashboard's wait indicator is hidden only after the reload has redrawn the list.
            dashboardPresenter.hideWait();
        }
    }

    @Subscribe
    public void onMoviesListTabPressed(SessionId event) {
        currentTab = event.getValue();
        // Switching tabs resets the model filters and all six saved filters on BaseApplication, so
        // a new tab starts with no selection.
        model.clearFilters(); /*Resetting filters select for every tab*/
        BaseApplication.getInstance().setCityFilter(null);
        BaseApplication.getInstance().setDateFilter(null);
        BaseApplication.getInstance().setGenresFilters(null);
        BaseApplication.getInstance().setFormatFilters(null);
        BaseApplication.getInstance().setLanguageFilters(null);
        BaseApplication.getInstance().setCensureFilter(null);
        view.setMoreFilterCount(this.model.countActiveFilters());
        view.resetFilters(model.getCityOptions(), model.getGenreOptions(currentTab), model.getDateOptions(currentTab),
                model.getMoreFilters(),model.getLanguageOptions(currentTab),model.getFormatOptions(currentTab),model.getCensureOptions(currentTab), TAG);
        view.hideError();
        loadCurrentTab(true);
    }

    @Subscribe
    public void onClearFiltersEvent(ClearFiltersEvent event) {
        // Only genre, format, language and censure are cleared from the saved state; the saved
        // city and date stay.
        model.clearSelections();
        BaseApplication.getInstance().setGenresFilters(null);
        BaseApplication.getInstance().setFormatFilters(null);
        BaseApplication.getInstance().setLanguageFilters(null);
        BaseApplication.getInstance().setCensureFilter(null);
        view.setMoreFilterCount(this.model.countActiveFilters());
        view.updateFilters( model.getCityOptions(), model.getGenreOptions(currentTab), model.getDateOptions(currentTab),
                model.getMoreFilters(),model.getLanguageOptions(currentTab),model.getFormatOptions(currentTab),model.getCensureOptions(currentTab), TAG);
        view.hideError();
        loadCurrentTab(true);
    }

    @Subscribe
    public void onFilterSelected(DateSelectedEvent event) {

        if(!matchesTag(event.getTag()))
            return;

        switch(event.getType()) {
            case 1: // city filter
                CityFilterData data = (CityFilterData) event.getItem();
                if (data != null) {
                    // Same toggle as the cinema list: a different city name selects and marks the
                    // item and saves it on both appState and BaseApplication. The same name or a
                    // null item clears it.
                    if (model.getCity() == null ||
                            !model.getCity().getCityName().equalsIgnoreCase(data.getCityName())) {
                        model.setCity(data);
                        data.setSelected(true);
                        appState.setCityFilter(data);
                        BaseApplication.getInstance().setCityFilter(data);
                        view.updateCityFilter(data, event.getType(), event.getTitleRes());
                    } else {
                        BaseApplication.getInstance().setCityFilter(null);
                        model.setCity(null);
                        view.updateCityFilter(null, -1, R.string.schedule_city_filter);
                    }
                } else {
                    BaseApplication.getInstance().setCityFilter(null);
                    model.setCity(null);
                    view.updateCityFilter(null, -1, R.string.schedule_city_filter);
                }
                break;

            case 3: // date filter
                DateFilterData dateFilterData =  ((DateFilterData) event.getItem());
                // Dates are compared as strings without regard to case. Tapping the selected date
                // again clears the model and the saved date and unmarks the item.
                if (model.getDate() == null || !model.getDate().getDate().equalsIgnoreCase(dateFilterData.getDate())) {
                    model.setDate(dateFilterData);
                    BaseApplication.getInstance().setDateFilter(dateFilterData);
                    appState.setDateFilter(dateFilterData);
                    view.updateDateFilter(dateFilterData,event.getType(), event.getTitleRes());
                } else{
                    BaseApplication.getInstance().setDateFilter(null);
                    view.updateDateFilter(null, -1, R.string.schedule_date_filter);
                    model.setDate(null);
                    dateFilterData.setSelected(false);
                }
                break;

            case 11: // censure filter
                CensureFilterData censureFilterData =  ((CensureFilterData) event.getItem());
                // Censure toggles by name in the model and BaseApplication only. The redraw comes
                // from loadCurrentTab below.
                if( model.getCensure() == null || !model.getCensure().getName().equalsIgnoreCase(censureFilterData.getName())){
                    model.setCensure(censureFilterData);
                    BaseApplication.getInstance().setCensureFilter(censureFilterData);
                } else {
                    BaseApplication.getInstance().setCensureFilter(null);
                    model.setCensure(null);
                    censureFilterData.setSelected(false);
                }
                break;
        }

        loadCurrentTab(false);
    }

    @Subscribe
    public void onMultiselectionFiltered(MultiselectionFilteredEvent event)
    {
        if(!matchesTag(event.getTag()))
            return;

        // Each generic FilterData is cast to its concrete type, so an item of another type throws
        // ClassCastException. The new lists replace earlier selections entirely.
        ArrayList<MoreFilterData> moreFilterDatas = new ArrayList<>();
        for (FilterData filterData : event.getMoreFilters()) {
            moreFilterDatas.add((MoreFilterData) filterData);
        }

        ArrayList<GenresFilterData> genres = new ArrayList<>();
        for (FilterData filterData : event.getGenres()) {
            genres.add((GenresFilterData) filterData);
        }

        ArrayList<FormatFilterData> formats = new ArrayList<>();
        for (FilterData filterData : event.getFormats()) {
            formats.add((FormatFilterData) filterData);
        }

        ArrayList<LanguageFilterData> languages = new ArrayList<>();
        for (FilterData filterData : event.getLanguages()) {
            languages.add((LanguageFilterData) filterData);
        }

        // Saving on BaseApplication lets the constructor of a later instance restore these
        // selections.
        BaseApplication.getInstance().setGenresFilters(genres);
        BaseApplication.getInstance().setLanguageFilters(languages);
        BaseApplication.getInstance().setFormatFilters(formats);

        model.setGenres(genres);
        model.setFormats(formats);
        model.setLanguages(languages);

        view.setMoreFilterCount(this.model.countActiveFilters());

        loadCurrentTab(false);
    }

    @Subscribe
    public void onMovieDetailClick(MovieClickEvent event) {
        if (view.getActivity() == null) {
            return;
        }

        MovieObjectInfo movie = event.getMovie();
        // Opening the detail is handed to another subscriber on the event bus, together with the
        // current city and date filters.
        getEventBus().post(new MovieDetailEvent(movie, false, event.getCinema(), model.getCity(), model.getDate()));
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Only timeouts naming this model's class are handled. The dialog needs an attached
        // activity, but the wait indicator is cleared either way.
        if (event.getClassName().equalsIgnoreCase(model.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }

            FragmentActivity activity = view.getActivity();
            if (activity == null) {
                return;
            }

            showTimeoutDialog(activity);
        }
    }
}
