/*
 * Drives the movies list screen: a tab strip, four filter buttons each backed by a
 * FilterController, an error label, an ads label and a two-column movie grid. setupFilters must
 * run before updateFilters, resetFilters, updateCityFilter or updateDateFilter, because those
 * methods call the controllers it creates. The city and date selections come from the
 * BaseApplication singleton, and loadSelectedCity and loadSelectedDate cache them in fields.
 * showMovies and showError animate over 250 ms. Each tab selection is posted on the event bus as a
 * SessionId that carries the tab's tag.
 */
package com.torvelor.mvp.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.CensureFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.FormatFilterData;
import com.torvelor.network.models.GenresFilterData;
import com.torvelor.network.models.LanguageFilterData;
import com.torvelor.network.models.MoreFilterData;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.google.android.material.tabs.TabLayout;

import app.movies.ui.MovieGridAdapter;

import app.ui.FilterController;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.SessionId;

import java.util.ArrayList;

import com.daimajia.androidanimations.library.YoYo;

import com.daimajia.androidanimations.library.Techniques;

public class MoviesListView extends FragmentViewHolder {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.btCities)
    View btCities;

    @BindView(R.id.btGenres)
    View btGenres;
    @BindView(R.id.tv_genre_filter_count)
    TextView tvGenreCount;
    @BindView(R.id.tv_more_filter_count)
    TextView tvMoreCount;

    @BindView(R.id.btDates)
    View btDates;

    @BindView(R.id.btMoreFilter)
    View btMore;

    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.rvMovies)
    RecyclerView rvMovies;

    @BindView(R.id.movieslist_ads_label)
    TextView moviesAdslabel;


    /**
     * Cached copies of the city and date held by BaseApplication, refreshed only by
     * loadSelectedCity and loadSelectedDate; either may be null, which the label code treats as no
     * selection.
     */
    private CityFilterData selectedCity;
    private DateFilterData selectedDate;

    /**
     * Null until the matching setup method builds it; the public filter methods dereference these
     * without checks.
     */
    private FilterController cityFilterView;
    private FilterController genreFilterView;
    private FilterController dateFilterView;
    private FilterController moreFilterView;
    private MovieGridAdapter moviesAdapter;
    /**
     * Kept so updateAdsAndTabs can remove the previous listener before it registers a new one.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public MoviesListView(BaseFragment fragment, View baseView) {
        super(fragment, baseView);
    }

    /**
     * Reads the stored city first, so the new controller starts with it. The null check turns
     * later calls into no-ops, so fresh data has to go through updateFilters. The label ends up
     * showing the city at index 0 when one is stored, or the default city text at index -1 when
     * none is.
     */
    private void setupCityFilter(ArrayList<CityFilterData> citiesData, String typeScreen) {
        loadSelectedCity();
        if (cityFilterView == null) {
            cityFilterView = new FilterController(btCities, 1, typeScreen);
            cityFilterView.setPrimaryFilters(citiesData);
            cityFilterView.setHasSelection(false);
            cityFilterView.setSelectedCity(selectedCity);
            cityFilterView.setupClickListener(getFragment().getParentFragmentManager());
            cityFilterView.updateFilterLabel(null, -1, R.string.schedule_city_filter);
            cityFilterView.updateFilterLabel(selectedCity != null ? selectedCity : null, selectedCity == null ? -1 : 0, R.string.schedule_city_filter);
        }

    }

    /**
     * Builds the date controller once, with no selected index (-1) and the default label; unlike
     * the city filter, it does not read the stored date here.
     */
    private void setupDateFilter(ArrayList<DateFilterData> dateFilterData, String typeScreen) {
        if (dateFilterView == null) {
            dateFilterView = new FilterController(btDates, 3, typeScreen);
            dateFilterView.setPrimaryFilters(dateFilterData);
            dateFilterView.setSelectedIndex(-1);
            dateFilterView.setupClickListener(getFragment().getParentFragmentManager());
            dateFilterView.updateFilterLabel(null, -1, R.string.schedule_date_filter);
        }
    }

    /**
     * Builds the genre controller once, with nothing selected and the default genre label.
     */
    private void setupGenreFilter(ArrayList<GenresFilterData> genreFilterData, String typeScreen) {
        if (genreFilterView == null) {
            genreFilterView = new FilterController(btGenres, 4, typeScreen);
            genreFilterView.setPrimaryFilters(genreFilterData);
            genreFilterView.setHasSelection(false);
            genreFilterView.setupClickListener(getFragment().getParentFragmentManager());
            genreFilterView.updateFilterLabel(null, -1, R.string.movies_genre_filter);
        }
    }

    /**
     * Builds the combined filter once. More options go in the primary slot and genres in the
     * secondary slot; formats, languages and censure options take the tertiary, quaternary and
     * option slots. updateFilters and resetFilters refill these same slots.
     */
    private void setupMoreFilter(ArrayList<GenresFilterData> genreFilterData,
                                 ArrayList<MoreFilterData> moreFilterData,
                                 ArrayList<FormatFilterData> formatFilterData,
                                 ArrayList<LanguageFilterData> languageFilterData,
                                 ArrayList<CensureFilterData> censureFilterData, String typeScreen) {
        if (moreFilterView == null) {
            moreFilterView = new FilterController(btMore, 8, typeScreen);
            moreFilterView.setPrimaryFilters(moreFilterData);
            moreFilterView.setSecondaryFilters(genreFilterData);
            moreFilterView.setTertiaryFilters(formatFilterData);
            moreFilterView.setQuaternaryFilters(languageFilterData);
            moreFilterView.setOptionFilters(censureFilterData);
            moreFilterView.setHasSelection(false);
            moreFilterView.setupClickListener(getFragment().getParentFragmentManager());
            moreFilterView.updateFilterLabel(null, -1, R.string.schedule_more_filter);
        }
    }

    /**
     * Adds the board tab as the selected tab, then next releases, then events only when asked, so
     * the strip holds two or three tabs. Each tag is the string later posted as a SessionId, so
     * changing a tag changes what event listeners receive.
     */
    private void setupTabs(boolean showEventsTab) {
        mTabLayout.addTab(mTabLayout.newTab().setTag("board.tab").setText(R.string.movies_tab_board), true);
        mTabLayout.addTab(mTabLayout.newTab().setTag("next.releases.tab")
                .setText(R.string.movies_tab_next_releases));
        if (showEventsTab)
            mTabLayout.addTab(mTabLayout.newTab().setTag("events.tab").setText(R.string.movies_tab_events));
    }

    /**
     * A zero count hides the badge; any other value, negative ones included, shows it with the
     * number as its text.
     */
    public void setMoreFilterCount(int count) {
        tvMoreCount.setVisibility((count == 0) ? View.GONE : View.VISIBLE);
        tvMoreCount.setText(String.valueOf(count));
    }

    /**
     * Plays a 250 ms fade-out on the error label; the listener passed in is how the caller learns
     * when it has ended.
     */
    public void fadeOutError(AnimatorListenerAdapter listener) {
        YoYo.with(Techniques.FadeOut).withListener(listener).duration(250L).playOn(tvError);

    }

    public void hideError() {
        tvError.setVisibility(View.GONE);
    }

    /**
     * Checks the visibility flag only, which showError sets to VISIBLE as its fade-in starts and
     * hideError sets to GONE.
     */
    public boolean isErrorVisible() {
        return (tvError.getVisibility() == View.VISIBLE);
    }

    /**
     * Updates filters data, restoring the stored city and date selections
     */
    public void updateFilters(ArrayList<CityFilterData> citiesFilter,
                              ArrayList<GenresFilterData> genresData,
                              ArrayList<DateFilterData> datesData,
                              ArrayList<MoreFilterData> moreData,
                              ArrayList<LanguageFilterData> languageFilterData,
                              ArrayList<FormatFilterData> formatFilterData,
                              ArrayList<CensureFilterData> censureFilterData,
                              String typeScreen) {
        // Refreshes the cached city and date first, so the labels below reflect what
        // BaseApplication holds now. Every controller must already exist, so setupFilters has to
        // have run.
        loadSelectedCity();
        loadSelectedDate();

        //Cities filter
        cityFilterView.setPrimaryFilters(citiesFilter);
        // A stored city is shown at index 0; with none, the label falls back to the default text
        // at -1.
        cityFilterView.updateFilterLabel(selectedCity != null ? selectedCity : null, selectedCity != null ? 0 : -1, R.string.schedule_city_filter);
        //Genre filter
        genreFilterView.setPrimaryFilters(genresData);
        //Date filter
        dateFilterView.setPrimaryFilters(datesData);
        // A stored date is shown with index 1 rather than 0; with none, the default label at -1 is
        // used.
        dateFilterView.updateFilterLabel(selectedDate != null ? selectedDate : null, selectedDate != null ? 1 : -1, R.string.schedule_date_filter);
        //More filters
        genreFilterView.setPrimaryFilters(genresData);
        moreFilterView.setPrimaryFilters(moreData);
        moreFilterView.setSecondaryFilters(genresData);
        moreFilterView.setTertiaryFilters(formatFilterData);
        moreFilterView.setQuaternaryFilters(languageFilterData);
        moreFilterView.setOptionFilters(censureFilterData);
        // More-filter selections are cleared on every refresh, while the genre controller keeps
        // its selection and label.
        moreFilterView.clearSelections();
    }

    /**
     * Resets all filters to default values
     */
    public void resetFilters(ArrayList<CityFilterData> citiesFilter,
                             ArrayList<GenresFilterData> genresData,
                             ArrayList<DateFilterData> datesData,
                             ArrayList<MoreFilterData> moreData,
                             ArrayList<LanguageFilterData> languageFilterData,
                             ArrayList<FormatFilterData> formatFilterData,
                             ArrayList<CensureFilterData> censureFilterData,
                             String typeScreen) {

        //cities
        cityFilterView.setPrimaryFilters(citiesFilter);
        // Labels go back to their default text with index -1. The city and date held by
        // BaseApplication are not changed here, so a later updateFilters call shows them again.
        cityFilterView.updateFilterLabel(null, -1, R.string.schedule_city_filter);
        //Genre filter
        genreFilterView.setPrimaryFilters(genresData);
        genreFilterView.updateFilterLabel(null, -1, R.string.movies_genre_filter);
        // Genre selections are cleared after its label is reset, so the button and the selection
        // agree.
        genreFilterView.clearSelections();
        //Date filter
        dateFilterView.setPrimaryFilters(datesData);
        dateFilterView.updateFilterLabel(null, -1, R.string.schedule_date_filter);
        genreFilterView.setPrimaryFilters(genresData);
        moreFilterView.setPrimaryFilters(moreData);
        moreFilterView.setSecondaryFilters(genresData);
        moreFilterView.setTertiaryFilters(formatFilterData);
        moreFilterView.setQuaternaryFilters(languageFilterData);
        moreFilterView.setOptionFilters(censureFilterData);
        // The more filter also ends with no selections, matching its default label.
        moreFilterView.clearSelections();
    }

    /**
     * Shows the city when cinemaId is 1 even if it is not flagged as selected, or whenever it is
     * flagged as selected; cityId is passed as the label index and 0 as the resource. For example,
     * an unselected city with cinemaId 2 gives the default label, and the same city with cinemaId
     * 1 is shown.
     */
    public void updateCityFilter(CityFilterData selectedCity, int cinemaId, int cityId) {
        if ((selectedCity != null && cinemaId == 1)
                || (selectedCity != null && selectedCity.isSelected())) {
            cityFilterView.updateFilterLabel(selectedCity, cityId, 0);
        } else {
            cityFilterView.updateFilterLabel(null, -1, R.string.schedule_city_filter);
        }
    }

    /**
     * Updates date view when date has been selected
     */
    public void updateDateFilter(DateFilterData dateFilterData, int idx, int cityId) {
        // Only a date flagged as selected is shown, with cityId as the index and resource 0; a
        // null or unselected date restores the default label.
        if (dateFilterData != null && dateFilterData.isSelected()) {
            dateFilterView.updateFilterLabel(dateFilterData, cityId, 0);
        } else {
            dateFilterView.updateFilterLabel(null, -1, R.string.schedule_date_filter);
        }
    }

    public void loadSelectedCity() {
        // Reads the application-wide city into the cache; no controller is updated until a label
        // method runs.
        selectedCity = BaseApplication.getInstance().getCityFilter();
    }

    public void loadSelectedDate() {
        selectedDate = BaseApplication.getInstance().getDateFilter();
    }

    /**
     * setupGenreFilter runs before setupMoreFilter; both are given the genre list.
     */
    public void setupFilters(ArrayList<CityFilterData> cityFilterData,
                             ArrayList<GenresFilterData> genreFilterData,
                             ArrayList<DateFilterData> dateFilterData,
                             ArrayList<MoreFilterData> moreFilterData,
                             ArrayList<FormatFilterData> formatFilterData,
                             ArrayList<LanguageFilterData> languageFilterData,
                             ArrayList<CensureFilterData>censureFilterData,
                             String typeScreen) {
        // Each setup builds its controller only while the controller is still null, so a second
        // call changes nothing.
        setupCityFilter(cityFilterData, typeScreen);
        setupGenreFilter(genreFilterData, typeScreen);
        setupDateFilter(dateFilterData, typeScreen);
        setupMoreFilter(genreFilterData,moreFilterData, formatFilterData,languageFilterData,censureFilterData, typeScreen);
    }

    /**
     * Needs an attached activity for the grid layout manager and returns early without one.
     * rvMovies is null after unbind, and then nothing runs.
     */
    public void showMovies(ArrayList<MovieObjectInfo> movies, int section) {
        Activity activity = getActivity();
        if (activity == null) return;

        if (rvMovies != null) {
            YoYo.AnimationComposer animation;
            // When the list is already showing, it slides out to the left over 250 ms, and the
            // data swap waits until that ends, so the old items do not change while on screen.
            if (rvMovies.getVisibility() == View.VISIBLE) {
                // Slide the current list out, swap in the new data, then slide it back in
                AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // The bindings may have been cleared while the fade-out ran, so the view
                        // is checked again before it is used.
                        if (rvMovies != null) {
                            rvMovies.setVisibility(View.INVISIBLE);
                            // The adapter and the two-column grid are built on first use only;
                            // later calls pass the new list and section to the same adapter.
                            if (moviesAdapter == null) {
                                moviesAdapter = new MovieGridAdapter(movies, section);
                                GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                                rvMovies.setHasFixedSize(true);
                                rvMovies.setAdapter(moviesAdapter);
                                rvMovies.setLayoutManager(layoutManager);
                            } else {
                                moviesAdapter.updateMovies(movies, section);
                            }
                            // The list was set INVISIBLE above and becomes visible only as this
                            // fade-in from the right starts.
                            YoYo.with(Techniques.FadeInRight).duration(250L).withListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    super.onAnimationStart(animator);
                                    rvMovies.setVisibility(View.VISIBLE);
                                }
                            }).playOn(rvMovies);
                        }
                    }
                };
                animation = YoYo.with(Techniques.FadeOutLeft).duration(250L).withListener(animatorListenerAdapter);
            } else {
                // A list that is not visible gets its data at once and then just fades in from the
                // right.
                if (moviesAdapter == null) {
                    moviesAdapter = new MovieGridAdapter(movies, section);
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                    rvMovies.setHasFixedSize(true);
                    rvMovies.setAdapter(moviesAdapter);
                    rvMovies.setLayoutManager(layoutManager);
                } else {
                    moviesAdapter.updateMovies(movies, section);
                }

                animation = YoYo.with(Techniques.FadeInRight).duration(250L).withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        rvMovies.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Both branches only build the animation; this one call plays it on the list.
            animation.playOn(rvMovies);
        }
    }

    public void updateAdsAndTabs(boolean showEventsTab) {
        // The label is hidden only when there is no advertisements object. If that object exists
        // but has no movies ad or an empty detail, the label keeps whatever state it had.
        if (BaseApplication.getInstance().getAdvertisements() != null) {
            if (BaseApplication.getInstance().getAdvertisements().getMoviesAds() != null
                    && !BaseApplication.getInstance().getAdvertisements().getMoviesAds().getDetail().isEmpty()) {
                String backgroundColor = BaseApplication.getInstance().getAdvertisements().getMoviesAds().getBackgroundColor();
                String align = BaseApplication.getInstance().getAdvertisements().getMoviesAds().getTextAlign();
                if (backgroundColor != null) {
                    // Color.parseColor throws IllegalArgumentException on an unparseable string,
                    // and the label then keeps its previous background.
                    try {
                        moviesAdslabel.setBackgroundColor(Color.parseColor(backgroundColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                        //unable to set color in case of no valid hexadecimal string
                    }
                }
                if (align != null) {
                    // A value containing "right" maps to end; otherwise one containing "left" maps
                    // to start; anything else is centred. For example, "top-right" gives
                    // TEXT_ALIGNMENT_TEXT_END and "justify" gives TEXT_ALIGNMENT_CENTER.
                    moviesAdslabel.setTextAlignment(align.contains("right") ? View.TEXT_ALIGNMENT_TEXT_END : align.contains("left") ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_CENTER);
                }
                moviesAdslabel.setVisibility(View.VISIBLE);
                moviesAdslabel.setText(BaseApplication.getInstance().getAdvertisements().getMoviesAds().getDetail());
            }
        } else {
            moviesAdslabel.setVisibility(View.GONE);
        }

        // Tabs are rebuilt when there are none, or when the events tab is wanted and fewer than
        // three exist. For example, two tabs with showEventsTab true are rebuilt as three. Three
        // tabs with showEventsTab false are left as they are, events tab included.
        if (mTabLayout.getTabCount() == 0 || (mTabLayout.getTabCount() < 3 && showEventsTab)) {
            mTabLayout.removeAllTabs();
            setupTabs(showEventsTab);
            // The old listener is removed before a new one is added, so a single selection does
            // not post twice.
            if (tabSelectedListener != null) {
                mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    getEventBus().post(new SessionId((String) tab.getTag()));
                }
            };
            // Registered after setupTabs, so selecting the board tab while it is added posts no
            // SessionId.
            mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * errorMsg is a string resource id. The label turns visible as the 250 ms fade-in starts, and
     * nothing happens without an attached activity.
     */
    public void showError(int errorMsg) {
        Activity activity = getActivity();
        if (activity == null) return;
        tvError.setText(activity.getResources().getString(errorMsg));
        YoYo.with(Techniques.FadeIn).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                tvError.setVisibility(View.VISIBLE);
            }
        }).duration(250L).playOn(tvError);
    }
}
