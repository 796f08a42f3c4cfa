/*
 * Drives the movie-theater list screen. It shows an optional advertisement label styled from
 * application-wide ad settings, city and cinema-type filter buttons, and a RecyclerView of
 * theaters with an error text for empty results. setFilters creates both FilterController
 * instances once. The selection callbacks only update their labels, so setFilters must run before
 * them. showTheaters builds the adapter on its first non-empty list and afterwards swaps data into
 * it; updateLocation and refreshTheaters do nothing until then.
 */
package com.torvelor.mvp.views.fragments;

import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.FragmentViewHolder;
import app.ui.FilterController;
import app.ui.base.BaseFragment;

import com.torvelor.adapters.MovieTheatersListAdapter;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.AdvertisementsMap;
import com.torvelor.network.models.CinemaTypeFilter;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.FilterData;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;

public class MovieTheaterListView extends FragmentViewHolder {

  @BindView(R.id.btCities) View btCities;
  @BindView(R.id.btCinemas) View btCinemas;
  @BindView(R.id.rvMovieTheaters) RecyclerView rvMovieTheaters;
  @BindView(R.id.tv_error) TextView tvError;
  @BindView(R.id.cinema_ads_label) TextView cinemasAds;
  private FilterController cinemaFilter;
  private FilterController cityFilter;
  private MovieTheatersListAdapter adapter;

  public MovieTheaterListView(BaseFragment fragment, View view) {
    super(fragment, view);
    AdvertisementsMap ads = BaseApplication.getInstance().getAdvertisements();

    if (ads != null) {
      // When ads exist but have no cinema entry, the constructor returns early, and the label
      // keeps whatever visibility the layout gives it.
      if (ads.getCinemasAds() == null) return;
      final String backgroundColor = ads.getCinemasAds().getBackgroundColor();
      final String textAlign = ads.getCinemasAds().getTextAlign();

      if (backgroundColor != null) {
        // Color.parseColor throws IllegalArgumentException on an unrecognised format. Catching it
        // here keeps the default background, while the text and visibility are still applied
        // below.
        try {
          cinemasAds.setBackgroundColor(Color.parseColor(backgroundColor));
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      if (textAlign != null) {
        int align;
        // Matching is by substring, and "right" is tested first, so a value containing both words
        // aligns to the end. Any value containing neither word is centered.
        if (textAlign.contains("right")) {
          align = View.TEXT_ALIGNMENT_TEXT_END;
        } else if (textAlign.contains("left")) {
          align = View.TEXT_ALIGNMENT_TEXT_START;
        } else {
          align = View.TEXT_ALIGNMENT_CENTER;
        }
        cinemasAds.setTextAlignment(align);
      }
      cinemasAds.setText(ads.getCinemasAds().getDetail());
      cinemasAds.setVisibility(View.VISIBLE);
    } else {
      cinemasAds.setVisibility(View.GONE);
    }
  }

  private void showCinemaFilter(ArrayList<CinemaTypeFilter> formatsFilters, String filtersTypes) {
    if (cinemaFilter == null) {
      // The null guard makes this a one-time setup, so later setFilters calls with new lists do
      // not replace the cinema options.
      cinemaFilter = new FilterController(btCinemas, 5, filtersTypes);
      cinemaFilter.setPrimaryFilters(formatsFilters);
      cinemaFilter.setupClickListener(getFragment().getParentFragmentManager());
      cinemaFilter.updateFilterLabel(null, -1, R.string.movie_theater_cinema_filter);
    }
  }

  private void showCityFilter(ArrayList<CityFilterData> citiesFilter, String filtersTypes) {
    if (cityFilter == null) {
      cityFilter =
          new FilterController(btCities, 1, filtersTypes);
      cityFilter.setPrimaryFilters(citiesFilter);
      // Unlike the cinema filter, the city filter is told it has no selection before its click
      // listener is attached.
      cityFilter.setHasSelection(false);
      cityFilter.setupClickListener(getFragment().getParentFragmentManager());
      cityFilter.updateFilterLabel(null, -1, R.string.schedule_city_filter);
    }
  }

  /**
   * Relies on setFilters having created cinemaFilter. A null or deselected filter restores the
   * default label with position -1. A selected one at adapter position 2 shows (filterSelected, 2,
   * 0).
   */
  public void onCinemaFilterSelected(FilterData filterSelected, int group, int adapterPosition) {
    if (filterSelected == null || !filterSelected.isSelected()) {
      cinemaFilter.updateFilterLabel(null, -1, R.string.movie_theater_cinema_filter);
    } else {
      cinemaFilter.updateFilterLabel(filterSelected, adapterPosition, 0);
    }
  }

  /**
   * Follows the same rule as the cinema callback, applied to cityFilter with the city default
   * label.
   */
  public void onCityFilterSelected(FilterData selectedCity, int group, int adapterPosition) {
    if (selectedCity == null || !selectedCity.isSelected()) {
      cityFilter.updateFilterLabel(null, -1, R.string.schedule_city_filter);
    } else {
      cityFilter.updateFilterLabel(selectedCity, adapterPosition, 0);
    }
  }

  public void setFilters(ArrayList<CityFilterData> citiesFilter,
                         ArrayList<CinemaTypeFilter> formatsFilters, String filtersTypes) {
    showCityFilter(citiesFilter, filtersTypes);
    showCinemaFilter(formatsFilters, filtersTypes);
  }

  public void updateLocation(LocationManager locationManager) {
    if (adapter != null) adapter.setLocationManager(locationManager);
  }

  public void showTheaters(ArrayList<MoviesCinemaObject> moviesCinemaObjectList) {
    FragmentActivity activity = getActivity();
    if (activity == null) return;
    // An empty list uses INVISIBLE rather than GONE, so the list keeps its layout space while the
    // error text is shown.
    if (moviesCinemaObjectList.isEmpty()) {
      rvMovieTheaters.setVisibility(View.INVISIBLE);
      tvError.setVisibility(View.VISIBLE);
    } else {
      // Visibility is switched back only when the list was hidden, for example after an empty
      // result followed by a non-empty one.
      if (rvMovieTheaters.getVisibility() != View.VISIBLE) {
        rvMovieTheaters.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.INVISIBLE);
      }
      // The adapter, layout manager and fixed-size flag are set up once. Later lists go through
      // setMovieTheaters and a full notifyDataSetChanged.
      if (adapter == null) {
        adapter = new MovieTheatersListAdapter(moviesCinemaObjectList, activity);
        // The FragmentActivity serves as the Context here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMovieTheaters.setHasFixedSize(true);
        rvMovieTheaters.setAdapter(adapter);
        rvMovieTheaters.setLayoutManager(layoutManager);
      } else {
        adapter.setMovieTheaters(moviesCinemaObjectList);
        adapter.notifyDataSetChanged();
      }
    }
  }

  public void refreshTheaters() {
    // Before the first non-empty showTheaters there is no adapter, so this call does nothing.
    if (adapter != null) {
      adapter.refresh();
      adapter.notifyDataSetChanged();
    }
  }
}
