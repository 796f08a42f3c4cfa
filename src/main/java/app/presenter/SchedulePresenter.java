/*
 * Manages the city, cinema and date filters for a movie's schedule and the session list they
 * produce. The constructor takes the movie from the shared MovieDetailPresenter state.
 * applySelectedFilters loads filters already held in that state into the interactor and view, then
 * posts a DateSelectedEvent. onFilterSelected receives those events, stores the chosen filter on
 * the interactor and rebuilds the sessions. Throughout, filter type 1 is city, 2 is cinema and 3
 * is date.
 */
package app.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.torvelor.mvp.views.fragments.ScheduleView;
import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;

import java.util.ArrayList;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.MovieDetailPresenter;
import app.checkout2.SessionFilterRequest;
import app.events.DateSelectedEvent;
import app.events.TimeoutErrorEvent;

import com.squareup.otto.Subscribe;

public class SchedulePresenter extends AppNavigator {

    /**
     * Marks filter events as this presenter's; onFilterSelected ignores any other tag.
     */
    public static final String      FILTER_TAG = "i0";
    private SessionFilterRequest    scheduleInteractor;
    private ScheduleView            scheduleView;
    private MovieDetailPresenter    scheduleState;


    public SchedulePresenter(SessionFilterRequest interactor, ScheduleView view, ActivityPresenter appState) {
        super(interactor, view, appState);
        this.scheduleView = view;
        this.scheduleInteractor = interactor;

        // With any other appState, scheduleState stays null and no movie info is set.
        // applySelectedFilters reads scheduleState without a check, so it needs the
        // MovieDetailPresenter case.
        if (appState instanceof MovieDetailPresenter) {
            this.scheduleState = (MovieDetailPresenter) appState;
            scheduleInteractor.setMovieInfo(scheduleState.getMovie());
        }
    }


    /**
     * A stored cinema takes priority over city and date when setting up the view. With none of the
     * three stored, the lists are shown unchanged; otherwise city and date are applied separately.
     */
    public void applySelectedFilters() {

        ArrayList<CityFilterData>   cityList;
        ArrayList<CinemaFilterData> cinemaList;
        ArrayList<DateFilterData>   dateList;

        if (scheduleState.getCinema() != null) {
            // The cinema is rebuilt from its name and ID and marked selected. It is then matched
            // by ID, ignoring case, in the interactor's list to find its position, which stays 0
            // when nothing matches.
            CinemaFilterData newData = new CinemaFilterData(scheduleState.getCinema().getName(), scheduleState.getCinema().getID());
            newData.setSelected(true);
            scheduleInteractor.setCinemaFilter(newData);
            int position = 0;
            cinemaList = scheduleInteractor.getCinemaFilters();

            for (int i = 0; i < cinemaList.size(); i++) {
                if (cinemaList.get(i).getCinemaId().equalsIgnoreCase(scheduleInteractor.getCinemaFilter().getCinemaId())) {
                    cinemaList.get(i).setSelected(true);
                    position = i; break;
                }
            }
            scheduleView.setFilters(scheduleInteractor.getCityFilters(), cinemaList, scheduleInteractor.getDateFilters(), FILTER_TAG);
            // Type 2 tells the view this is a cinema change at the found position.
            scheduleView.onCinemaFilterChanged(scheduleInteractor.getCinemaFilter(), 2, position);
        } else if (scheduleState.getCity() == null && scheduleState.getDate() == null) {
            scheduleView.setFilters(scheduleInteractor.getCityFilters(), scheduleInteractor.getCinemaFilters(), scheduleInteractor.getDateFilters(), FILTER_TAG);
        } else {
            int cityPosition = 0, datePosition = 0;
            cityList = scheduleInteractor.getCityFilters();
            dateList = scheduleInteractor.getDateFilters();

            if (scheduleState.getCity() != null) {
                scheduleInteractor.setCityFilter(scheduleState.getCity());
                // Cities are matched by name, unlike cinemas, which are matched by ID. Only the
                // first match is selected.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getCityName().equalsIgnoreCase(scheduleInteractor.getCityFilter().getCityName())) {
                        cityList.get(i).setSelected(true);
                        cityPosition = i;
                        break;
                    }
                }
            }

            if (scheduleState.getDate() != null) {
                scheduleInteractor.setDateFilter(scheduleState.getDate());
                for (int i = 0; i < dateList.size(); i++) {
                    // Dates are matched by their date string, ignoring case, and datePosition
                    // stays 0 when nothing matches.
                    if (dateList.get(i).getDate().equalsIgnoreCase(scheduleInteractor.getDateFilter().getDate())) {
                        dateList.get(i).setSelected(true);
                        datePosition = i;
                        break;
                    }
                }
            }
            // The city and date lists passed here are the same ones just marked, so the view
            // receives the selections.
            scheduleView.setFilters(cityList, scheduleInteractor.getCinemaFilters(), dateList, FILTER_TAG);

            if (scheduleState.getCity() != null)
                scheduleView.onCityFilterChanged(scheduleInteractor.getCityFilter(), 1, cityPosition);

            if (scheduleState.getDate() != null)
                scheduleView.onDateFilterChanged(scheduleInteractor.getDateFilter(), 3, datePosition);
        }

        // select the date (the stored one, else the first) and announce it
        if (scheduleState.getDate() != null) {
            scheduleInteractor.setDateFilter(scheduleState.getDate());
            scheduleInteractor.getDateFilter().setSelected(true);
            // The posted event carries FILTER_TAG, so onFilterSelected stores it and builds the
            // session list.
            getEventBus().post(new DateSelectedEvent(scheduleInteractor.getDateFilter(), 3, 0, FILTER_TAG));
        } else {
            dateList = scheduleInteractor.getDateFilters();
            // With no date filters nothing is posted, and no session list is built from here.
            if (dateList != null && !dateList.isEmpty()) {
                dateList.get(0).setSelected(true);
                getEventBus().post(new DateSelectedEvent(dateList.get(0), 3, 0, FILTER_TAG));
            }
        }
    }


    /**
     * Every filter change, including the one posted by applySelectedFilters, updates the view and
     * stores the filter on the interactor. A type other than 1 to 3 skips both steps but still
     * rebuilds the sessions from the current filters.
     */
    @Subscribe
    public void onFilterSelected(DateSelectedEvent event) {
        String tag = event.getTag();

        if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase(FILTER_TAG)) {
            int flag = event.getType();
            switch (flag) {
                case 1: {
                    scheduleView.onCityFilterChanged(event.getFilter(), event.getType(), event.getPosition());
                    // The cast needs type 1 events to carry a CityFilterData; any other filter
                    // class throws ClassCastException.
                    CityFilterData cityFilterData = (CityFilterData) event.getFilter();
                    scheduleInteractor.setCityFilter(cityFilterData);
                    break;
                }
                case 2: {
                    scheduleView.onCinemaFilterChanged(event.getFilter(), event.getType(), event.getPosition());
                    // Type 2 events must carry a CinemaFilterData for this cast.
                    CinemaFilterData cinemaFilterData = (CinemaFilterData) event.getFilter();
                    scheduleInteractor.setCinemaFilter(cinemaFilterData);
                    break;
                }
                case 3: {
                    scheduleView.onDateFilterChanged(event.getFilter(), event.getType(), event.getPosition());
                    // Type 3 events must carry a DateFilterData for this cast.
                    DateFilterData dateFilterData = (DateFilterData) event.getFilter();
                    scheduleInteractor.setDateFilter(dateFilterData);
                    break;
                }
            }
            scheduleView.showSchedules(scheduleInteractor.buildExpandableSessions(), scheduleInteractor.getCinemaFilters(), scheduleInteractor.getMovieInfo());
        }
    }


    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Only timeouts tagged with the interactor's runtime simple class name are handled.
        if (event.getTag().equalsIgnoreCase(scheduleInteractor.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }
            FragmentActivity activity = scheduleView.getActivity();
            if (activity == null) return;
            showTimeoutDialog(activity);
        }
    }

}
