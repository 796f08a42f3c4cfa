/*
 * Shows a movie's sessions grouped by cinema in a RecyclerView, with city, cinema and date filter
 * buttons that each have their own FilterController. setFilters builds each controller once, and a
 * later call skips any filter that already exists, so new filter lists are not applied. The
 * onCityFilterChanged, onDateFilterChanged and onCinemaFilterChanged methods dereference their
 * controller, so setFilters must run before them. showSchedules rebuilds the list on every call.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.ListSorter;

import com.torvelor.adapters.MovieTheaterAdapter;
import com.torvelor.chile.R;
import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.FilterData;
import com.torvelor.network.models.expandable.ExpandableSession;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;

import decoration.DividerDecoration;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.ui.FilterController;

public class ScheduleView extends FragmentViewHolder {

  @BindView(R.id.rvCinemaSchedules)
  RecyclerView rvCinemaSchedules;
  @BindView(R.id.tv_error)
  TextView mTvError;

  @BindView(R.id.btCinemas)
  View btCinemas;
  @BindView(R.id.btDates)
  View btDates;
  @BindView(R.id.btCities)
  View btCities;

  /**
   * Replaced by a new adapter on each non-empty showSchedules call.
   */
  private MovieTheaterAdapter theaterAdapter;
  private FilterController cinemaFilter;
  private FilterController cityFilter;
  private FilterController dateFilter;

  public ScheduleView(BaseFragment fragment, View view) {
    super(fragment, view);
  }


  private void initCinemaFilter(ArrayList<CinemaFilterData> cinemas, String presenterId) {
    if (cinemaFilter == null) {
      cinemaFilter = new FilterController(btCinemas, 2,
          presenterId);
      cinemaFilter.setPrimaryFilters(cinemas);
      cinemaFilter.setHasSelection(false);
      cinemaFilter.setupClickListener(getFragment().getParentFragmentManager());
      // A null filter with position -1 is the same call the change handler makes for a cleared
      // selection, so the button starts with the default cinema label.
      cinemaFilter.updateFilterLabel(null, -1, R.string.schedule_cinema_filter);
    }
  }

  private void initCityFilter(ArrayList<CityFilterData> cities, String presenterId) {
    if (cityFilter == null) {
      cityFilter = new FilterController(btCities, 1,
          presenterId);
      cityFilter.setPrimaryFilters(cities);
      cityFilter.setHasSelection(false);
      cityFilter.setupClickListener(getFragment().getParentFragmentManager());
      cityFilter.updateFilterLabel(null, -1, R.string.schedule_city_filter);
    }
  }

  private void initDateFilter(ArrayList<DateFilterData> dates, String presenterId) {
    if (dateFilter == null) {
      dateFilter = new FilterController(btDates, 3,
          presenterId);
      // Unlike the city and cinema filters, the date filter neither clears its selection nor sets
      // a starting label here.
      dateFilter.setPrimaryFilters(dates);
      dateFilter.setupClickListener(getFragment().getParentFragmentManager());
    }
  }

  /**
   * A null or unselected filter resets the label to the default string with position -1; otherwise
   * the label shows the chosen item and its position, with 0 passed as the resource. For example,
   * an unselected item at position 2 still gives the default city label.
   */
  public void onCityFilterChanged(FilterData filterData, int id, int position) {

    if (filterData == null || !filterData.isSelected()) {
      cityFilter.updateFilterLabel(null, -1, R.string.schedule_city_filter);
    } else {
      cityFilter.updateFilterLabel(filterData, position, 0);
    }
  }

  /**
   * Follows the same rule for the date button: a null or unselected filter restores the default
   * date label.
   */
  public void onDateFilterChanged(FilterData filterData, int id, int position) {
    if (filterData == null || !filterData.isSelected()) {
      dateFilter.updateFilterLabel(null, -1, R.string.schedule_date_filter);
    } else {
      dateFilter.updateFilterLabel(filterData, position, 0);
    }
  }

  /**
   * Follows the same rule for the cinema button: a null or unselected filter restores the default
   * cinema label.
   */
  public void onCinemaFilterChanged(FilterData filterData, int id, int position) {
    if (filterData == null || !filterData.isSelected()) {
      cinemaFilter.updateFilterLabel(null, -1, R.string.schedule_cinema_filter);

    } else {
      cinemaFilter.updateFilterLabel(filterData, position, 0);
    }
  }

  /**
   * Empty sessions show the error text and hide the list. Each non-empty call creates a new
   * adapter and layout manager, and a DividerDecoration is added only when the list has none.
   */
  public void showSchedules(ArrayList<ExpandableSession> sessions,
      ArrayList<CinemaFilterData> cinemaFilterData, MovieObjectInfo movie) {
    if (sessions.isEmpty()) {
      mTvError.setVisibility(View.VISIBLE);
      rvCinemaSchedules.setVisibility(View.INVISIBLE);
    } else {
      mTvError.setVisibility(View.INVISIBLE);
      rvCinemaSchedules.setVisibility(View.VISIBLE);
      // The result of ListSorter is not assigned, so the adapter receives the sessions list object
      // itself, in whatever order the sorter leaves it.
      ListSorter.sortSessionsByCinema(sessions, cinemaFilterData);
      theaterAdapter = new MovieTheaterAdapter(sessions, getFragment().getPresenter(), movie,
          getActivity());
      LinearLayoutManager manager = new LinearLayoutManager(getActivity());
      rvCinemaSchedules.setLayoutManager(manager);
      rvCinemaSchedules.setAdapter(theaterAdapter);
      rvCinemaSchedules.setHasFixedSize(false);
      theaterAdapter.notifyDataSetChanged();
      // Expands the group at index 0, so the first cinema's sessions are open without a tap.
      if (!sessions.isEmpty())
        theaterAdapter.toggleGroup(0);
      if (rvCinemaSchedules.getItemDecorationCount() == 0) {
        DividerDecoration decoration = new DividerDecoration(getActivity(),
            getActivity().getResources().getDrawable(R.drawable.divider_background, null));
        rvCinemaSchedules.addItemDecoration(decoration);
      }
    }
  }

  public void setFilters(ArrayList<CityFilterData> cities, ArrayList<CinemaFilterData> cinemas,
      ArrayList<DateFilterData> dates, String presenterId) {
    // Builds the city, cinema and date filters in that order, each only if it does not exist yet.
    initCityFilter(cities, presenterId);
    initCinemaFilter(cinemas, presenterId);
    initDateFilter(dates, presenterId);
  }
}
