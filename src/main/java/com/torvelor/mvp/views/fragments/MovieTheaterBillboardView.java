/*
 * Shows a cinema's schedule as a horizontal strip of dates above a pager that has one schedule
 * page per date. loadBillboard stores the movies, cinema and presenter and then starts a chain of
 * two background tasks. The first task collects the distinct session dates in sorted order; when
 * it finishes, the date strip is built and, if any dates exist, the second task starts and groups
 * the movies by date. When the second task finishes, the pager is built. cinemaDates and
 * moviesByDate are written on background threads and read on the main thread after each task's
 * onPostExecute, so the tasks must run in this order. The presenter's wait overlay is hidden once
 * either the empty result or the pager is shown.
 */
package com.torvelor.mvp.views.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.CalendarUtils;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.CinemaDate;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.views.CustomViewPager;
import com.torvelor.views.adapters.MovieDateCinemaAdapter;
import com.google.android.material.appbar.AppBarLayout;

import app.movies.ui.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.base.BaseFragment;

import app.base.ActivityPresenter;
import app.base.FragmentViewHolder;

import app.ui.screens.MoviesSchedulesFragment;

public class MovieTheaterBillboardView extends FragmentViewHolder {

  @BindView(R.id.rviMovieDate) RecyclerView rviMovieDate;
  @BindView(R.id.vpMovieTheaterBillboard) CustomViewPager vpMovieTheaterBillboard;
  @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
  @BindView(R.id.tv_error) TextView noResultTextView;

  private ArrayList<MovieObjectInfo> movies;
  private MoviesCinemaObject cinema;
  private ActivityPresenter callback;

  private MovieDateCinemaAdapter dateAdapter;
  private List<CinemaDate> cinemaDates;
  private Map<String, ArrayList<MovieObjectInfo>> moviesByDate;

  private PagerFragmentAdapter pagerAdapter;

  public MovieTheaterBillboardView(BaseFragment fragment, View view) {
    super(fragment, view);
  }

  public void loadBillboard(ArrayList<MovieObjectInfo> movies, MoviesCinemaObject cinema,
      ActivityPresenter callback) {
    // When getActivity() is null, nothing is stored and no task starts.
    if (getActivity() == null) {
      return;
    }
    this.movies = movies;
    this.cinema = cinema;
    this.callback = callback;
    // When the app bar is fully expanded (offset 0) the keyboard is hidden; at any other offset
    // the presenter sets up the toolbar.
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
          callback.hideKeyboard();
        } else {
          callback.setupToolbar();
        }
      }
    });
    // The arguments travel as an Object array, so doInBackground casts each element back by its
    // position.
    new CinemaDatesTask().execute(movies, cinema);
  }

  private ArrayList<BaseFragment> createPages(ActivityPresenter presenter) {
    ArrayList<BaseFragment> pages = new ArrayList<>();

    // Pages follow the order of cinemaDates, so page i belongs to the date at strip position i;
    // the date listener relies on this when it selects pager item position.
    for (int i = 0; i < cinemaDates.size(); i++) {
      pages.add(MoviesSchedulesFragment.newInstance(getMoviesForDate(cinemaDates.get(i).getCalendar()), cinema,
              cinemaDates.get(i).getCalendar(), presenter));
    }
    return pages;
  }

  private void buildDateMap(ArrayList<MovieObjectInfo> movies) {
    moviesByDate = new HashMap<>();
    for (CinemaDate date : cinemaDates) {
      // The key is the year's digits followed by the day-of-year digits with no separator;
      // getMoviesForDate builds the key the same way, and the two must stay identical for lookups
      // to find their entries.
      String key = "" + date.getCalendar().get(Calendar.YEAR) + date.getCalendar().get(Calendar.DAY_OF_YEAR);
      // Every date in cinemaDates gets an entry here, so createPages finds a movie list for each
      // page.
      moviesByDate.put(key, BaseApplication.getInstance().filterMoviesByDate(cinema.getID(), movies, date.getCalendar()));
    }
  }

  private List<CinemaDate> findCinemaDates(ArrayList<MovieObjectInfo> movies, MoviesCinemaObject cinema) {

    List<String> unformattedDates = new ArrayList<>();
    List<CinemaDate> dates = new ArrayList<>();
    List<SessionDetailInfo> sessions;

    for (MovieObjectInfo movie : movies) {
      // getDate returns a map whose values are lists of sessions; every session of every movie is
      // scanned.
      for (List<SessionDetailInfo> dateSession : movie.getDate().values()) {
        sessions = dateSession;
        for (SessionDetailInfo session : sessions) {

          // Dates are compared as raw strings, so each distinct valid string produces one
          // CinemaDate; strings that CalendarUtils.isValidDate rejects are skipped.
          if (!unformattedDates.contains(session.getDate())
              && CalendarUtils.isValidDate(session.getDate())) {
            unformattedDates.add(session.getDate());
            dates.add(new CinemaDate(CalendarUtils.toCalendar(session.getDate())));
          }
        }
      }
    }
    // Sorts ascending by Calendar, so both the strip and the pages start with the earliest date.
    Collections.sort(dates, new Comparator<CinemaDate>() {
      @Override
      public int compare(CinemaDate o1, CinemaDate o2) {
        return o1.getCalendar().compareTo(o2.getCalendar());
      }
    });

    return dates;
  }

  private ArrayList<MovieObjectInfo> getMoviesForDate(Calendar calendar) {
    String key = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.DAY_OF_YEAR);
    // Returns null for a calendar whose key was never added, meaning a date that is not in
    // cinemaDates.
    return moviesByDate.get(key);
  }

  /**
   * Hides the wait overlay, when it still shows.
   */
  private void finishCallback() {
    if (callback.isWaitShowing()) {
      callback.hideWait();
    }
  }

  /**
   * Runs after CinemaDatesTask has filled cinemaDates, which buildDateMap iterates, and is only
   * started when there is at least one date.
   */
  public class DateMapTask extends AsyncTask<Object, Object, Object> {

    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... objects) {
      // AsyncTask makes fields written here visible to onPostExecute, so setupPager sees the
      // finished map.
      buildDateMap((ArrayList<MovieObjectInfo>) objects[0]);
      return null;
    }

    @Override
    protected void onPostExecute(Object result) {
      setupPager();
    }
  }

  public class CinemaDatesTask extends AsyncTask<Object, Object, Object> {

    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... objects) {
      // The result is stored in the field instead of being returned; setupDateAdapter reads it
      // from onPostExecute.
      cinemaDates = findCinemaDates((ArrayList<MovieObjectInfo>) objects[0],
          (MoviesCinemaObject) objects[1]);
      return null;
    }

    @Override
    protected void onPostExecute(Object result) {
      setupDateAdapter();
    }
  }

  private void setupDateAdapter() {
    if (getActivity() == null) {
      return;
    }
    dateAdapter = new MovieDateCinemaAdapter(getActivity(), cinemaDates,
        new MovieDateCinemaAdapter.OnDateSelectedListener() {
          @Override
          public void onDateSelected(int position, Object item) {
            if (vpMovieTheaterBillboard != null) {
              // Jumps without animation to the page at the same index as the tapped date.
              vpMovieTheaterBillboard.setCurrentItem(position, false);
            }
          }
        });
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
    rviMovieDate.setLayoutManager(linearLayoutManager);
    rviMovieDate.setHasFixedSize(true);
    rviMovieDate.setAdapter(dateAdapter);
    // With no dates the pager is never built, so the no-result text is shown and the wait overlay
    // is closed here instead.
    if (cinemaDates.size() > 0) {
      new DateMapTask().execute(movies);
    } else {
      noResultTextView.setVisibility(View.VISIBLE);
      finishCallback();
    }
  }

  private void setupPager() {
    if (getActivity() == null) {
      return;
    }
    pagerAdapter = new PagerFragmentAdapter(getActivity().getSupportFragmentManager(), createPages(callback));
    vpMovieTheaterBillboard.setEnableScroll(false);
    if (pagerAdapter.getCount() != 0) {
      // An offscreen limit equal to the number of dates keeps every page alive on both sides of
      // the current one, so switching dates does not recreate pages.
      vpMovieTheaterBillboard.setOffscreenPageLimit(cinemaDates.size());
      vpMovieTheaterBillboard.setAdapter(pagerAdapter);
    } else {
      noResultTextView.setVisibility(View.VISIBLE);
    }
    // Runs on both branches, so the wait overlay closes whether or not any pages exist.
    finishCallback();
  }
}
