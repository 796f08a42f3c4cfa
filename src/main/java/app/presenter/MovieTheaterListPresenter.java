/*
 * Presents the cinema list with city and cinema-type filters, device location and a
 * favorite-cinema notice. The constructor takes the cinema list from the DashboardPresenter, loads
 * it into the MovieFilter model, shows the filtered result and the filter options, then requests
 * location. Filter events tagged "v" toggle the model's filters and redisplay getFilteredMovies. A
 * granted location permission or a profile change makes the view refresh its theaters.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.DashboardPresenter;
import app.checkout2.MovieFilter;
import app.events.CinemaFavoriteMessageEvent;
import app.events.DateSelectedEvent;
import app.events.GpsPermissionGrantedEvent;
import app.events.ProfileEvent;
import app.events.TimeoutErrorEvent;
import app.events.ValidateMemberBackEvent;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MovieTheaterListView;
import com.torvelor.network.models.CinemaTypeFilter;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.movieinfo.ListCinema;

public class MovieTheaterListPresenter extends AppNavigator {
    public static final String FILTER_TAG = "v";
    private MovieTheaterListView view;
    private MovieFilter model;
    private DashboardPresenter appState;

    public MovieTheaterListPresenter(MovieFilter model, MovieTheaterListView view, ActivityPresenter presenter) {
        super(model, view, presenter);

        this.view = view;
        this.model = model;
        setTitle(R.string.bottom_navigation_movie_theater);
        appState = (DashboardPresenter) presenter;


        ListCinema listCinema = appState.getCinemaList();
        // With no cached cinema list, a toast is shown and neither theaters nor filters are set.
        // Location is still requested below.
        if (listCinema != null && listCinema.getCinemas() != null && listCinema.getCinemas() != null) {
            this.model.setMovies(listCinema.getCinemas());
            view.showTheaters(this.model.getFilteredMovies());
            loadCinemas();
        } else {
            Toast.makeText(view.getActivity(), "You need to update the data for filters!!", Toast.LENGTH_SHORT).show();
        }
        requestLocation();
        PurchaseAnalytics.MovieDetailTracking.trackCatalog("loading_screen_cinema", "", "", "", "");
    }

    private void requestLocation() {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        //validating if the permission is not allowed and request it from user
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 123 asks for fine location. The view gets the LocationManager only once
            // permission is held, either here or later in onGPSPermissionGranted.
            ActivityCompat.requestPermissions(activity, new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION}, 123);
        } else {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            view.updateLocation(locationManager);
        }
    }

    private boolean matchesTag(String tag) {
        // A null or empty tag never matches.
        return !TextUtils.isEmpty(tag) && tag.equalsIgnoreCase(FILTER_TAG);
    }

    private void loadCinemas() {
        view.setFilters(model.getCityFilters(),model.getTypeFilters(), FILTER_TAG);
    }

    @Subscribe
    public void onFilterSelected(DateSelectedEvent event) {
        if(!matchesTag(event.getTag()))
            return;

        switch(event.getType()) {
            case 1: // city filter
                CityFilterData data = (CityFilterData) event.getItem();

                if (data != null) {
                    // Toggle logic: picking a city whose name differs from the current one selects
                    // it. Picking the same name again, in any case, or a null item clears the
                    // filter and restores the default city title. For example, tapping city A
                    // twice leaves no city filter.
                    if (model.getCityFilter() == null ||
                            !model.getCityFilter().getCityName().equalsIgnoreCase(data.getCityName())) {
                        model.setCityFilter(data);
                        view.onCityFilterSelected(data, event.getType(), event.getTitleRes());
                    } else {
                        model.setCityFilter(null);
                        view.onCityFilterSelected(null, -1, R.string.schedule_city_filter);
                    }
                } else {
                    model.setCityFilter(null);
                    view.onCityFilterSelected(null, -1, R.string.schedule_city_filter);
                }
                break;

            case 5: // cinema type filter
                CinemaTypeFilter cinemaFilter = (CinemaTypeFilter) event.getItem();
                // The view is updated with the tapped item before the model toggles, including
                // when the tap turns the type filter off.
                view.onCinemaFilterSelected(event.getItem(), event.getType(), event.getTitleRes());
                if (model.getTypeFilter() == null || !model.getTypeFilter().getFilterItemName().equalsIgnoreCase(cinemaFilter.getFilterItemName())) {
                    model.setTypeFilter(cinemaFilter);
                } else {
                    model.setTypeFilter(null);
                }
                break;
        }

        // Runs for every event with this tag, including types without a case, so the list is
        // redisplayed even when no filter changed.
        view.showTheaters(model.getFilteredMovies());
    }

    @Subscribe
    public void onGPSPermissionGranted(GpsPermissionGrantedEvent event) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        view.updateLocation(locationManager);
        view.refreshTheaters();
    }

    public void refresh() {
        view.refreshTheaters();
    }

    @Subscribe
    public void onMensajeCineFav(CinemaFavoriteMessageEvent event) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        showAlertDialog("Atención", "¡Este cine es tu favorito! Si deseas modificarlo, hazlo desde tu perfil :)", "", "Cerrar", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog();
                    }
                });
    }

    @Subscribe
    public void onPreferredCinemasChanged(ProfileEvent event) {
        view.refreshTheaters();
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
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

    @Subscribe
    public void onValidateMemberBack(ValidateMemberBackEvent event) {
        // Concatenating with an empty string turns the session id into the string the model
        // expects.
        model.revalidateMember(appState.getUserSession().getUsersessionid() + "");
    }
}
