/*
 * Schedules page for one cinema on one date. createViewComponent wraps the movies, cinema and date
 * from newInstance in a CinemaSessions model, onViewCreated starts a ScheduleLoadTask that reloads
 * movies off the main thread and then loads schedules, and setUserVisibleHint asks the presenter
 * to show cinemas again for a today page shown after its first showing.
 */
package app.ui.screens;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.CinemaSessions;
import app.presenter.MoviesSchedulesPresenter;
import app.ui.base.BaseFragment;
import app.util.CalendarUtils;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MoviesSchedulesFragmentView;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;
import java.util.Calendar;

public class MoviesSchedulesFragment extends BaseFragment {
    private ArrayList<MovieObjectInfo> movies;
    private MoviesCinemaObject cinema;
    private Calendar selectedDate;
    private MoviesSchedulesPresenter presenter;
    /**
     * Starts true and turns false on the first visible hint, whatever the date; it never returns
     * to true.
     */
    private boolean firstLoad = true;

    public static MoviesSchedulesFragment newInstance(ArrayList<MovieObjectInfo> movies, MoviesCinemaObject cinema,
                                                      Calendar date, ActivityPresenter presenter) {
        MoviesSchedulesFragment fragment = new MoviesSchedulesFragment();
        fragment.setPresenter(presenter);
        fragment.setMovies(movies);
        fragment.setCinema(cinema);
        fragment.setSelectedDate(date);
        return fragment;
    }

    /**
     * The setters are private, so newInstance is the only way to supply movies, cinema and date.
     */
    private void setSelectedDate(Calendar date) {
        selectedDate = date;
    }

    private void setCinema(MoviesCinemaObject cinema) {
        this.cinema = cinema;
    }

    private void setMovies(ArrayList<MovieObjectInfo> movies) {
        this.movies = movies;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reload today's schedules when shown again, but not on the first showing
        if (isVisibleToUser) {
            // Trace: a today page shown first goes to else and only clears firstLoad, and its
            // second showing calls showCinemas; a page for another date always goes to else.
            // presenter must exist once a today page is shown again.
            if (CalendarUtils.isToday(selectedDate) && !firstLoad) {
                presenter.showCinemas();
            }else {
                firstLoad = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movies_schedules, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new MoviesSchedulesPresenter(new CinemaSessions(movies, cinema, selectedDate),
                new MoviesSchedulesFragmentView(this, rootView), getPresenter());
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new task starts each time onViewCreated runs; loading shows only if the presenter reports nothing
        // loaded yet.
        new ScheduleLoadTask().execute();
    }

    /**
     * Non-static inner class, so each task reads this fragment's current presenter field.
     */
    public class ScheduleLoadTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            Log.e("MovieTheaterBillboardVi","doInBackground()");
            // doInBackground runs on a worker thread, so reloadMovies is called off the main
            // thread; the null result is ignored by onPostExecute.
            presenter.reloadMovies();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            Log.e("MovieTheaterBillboardVi","onPostExecute()");
            // onPostExecute runs on the main thread after doInBackground finishes, so schedules
            // load only after the reload.
            presenter.loadSchedules();
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before the background work; hideDialog is
            // called only when isWaitShowing returns false.
            if(!presenter.isWaitShowing()){
                presenter.hideDialog();
            }
        }
    }
}
