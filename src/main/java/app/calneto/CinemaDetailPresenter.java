/*
 * Drives a cinema detail screen and shows the user's distance to that cinema. The constructor
 * starts loading the cinema, and Otto bus events then chain the work: received cinema info starts
 * the load of its movies, and the received movie details are stored in the model and shown by the
 * view. requestLocation and onDestroy share the LocationManager and listener fields so that at
 * most one listener stays registered. The class also handles favorite toggling, opening and
 * closing the search fragment, menu rebuilds and timeout dialogs.
 */
package app.calneto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.utils.BusProvider;
import app.util.PurchaseAnalytics;
import app.util.SessionManager;

import app.base.ActivityPresenter;
import app.checkout.CinemaDetailsLoader;
import app.events.CinemaFavoriteMessageEvent;
import app.events.CinemaInfoReceivedEvent;
import app.events.CinemaProfileButtonClickEvent;
import app.events.FavoriteDetailEvent;
import app.events.GpsPermissionGrantedEvent;
import app.events.MenuInvalidateEvent;
import app.events.MovieDetailLoadedEvent;
import app.events.SearchMenuClickEvent;
import app.events.TimeoutErrorEvent;
import app.prefs.AppPreferences;
import app.ui.base.BaseActivity;
import app.ui.screens.SearchFragment;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.MovieTheaterDetailView;
import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.myprofile.ProfileDataRequest;
import com.torvelor.network.models.usersessionid.UserSessionId;

import com.squareup.otto.Subscribe;

public class CinemaDetailPresenter extends ActivityPresenter {
	/**
	 * Typed copies of the constructor arguments, so that loader- and view-specific methods can be
	 * called without casts.
	 */
	private CinemaDetailsLoader model;
	private MovieTheaterDetailView view;

	/**
	 * The listener currently registered for location updates. requestLocation removes it before
	 * registering a new one, and onDestroy unregisters it.
	 */
	private LocationListener locationListener;
	private LocationManager locationManager;

	public CinemaDetailPresenter(CinemaDetailsLoader model, MovieTheaterDetailView view) {
		super(model, view);
		this.model = model;
		this.view = view;

		// The cinema load starts here, and its result comes back later through
		// onCinemaInfoReceived.
		setProgressVisible(false);
		this.model.loadCinemaDetails(this.model.getCinemaId());
		setTitle(R.string.cinemas_title);
	}

	public ListMovieDetailInfo getCinemaDetail() { return model.getMovieDetails(); }

	public UserSessionId getUserSession(){return model.getUserSession();}

	/**
	 * Returns true when the activity is gone, which counts as handled. It also returns true for
	 * request code 100 with RESULT_OK, after posting MenuInvalidateEvent and invalidating the
	 * view's menu directly. In every other case it returns false, so the caller can handle the
	 * result.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if(view.getActivity() != null) {
			if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
				BusProvider.getInstance().post(new MenuInvalidateEvent());
				view.invalidateMenu();
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	public boolean createOptionsMenu(Menu menu) { return view.inflateMenu(menu); }

	public boolean handleOptionsItem(MenuItem item) { return view.handleMenuItem(item); }

	public boolean prepareOptionsMenu(Menu menu) { return view.updateMenu(menu); }

	public void refresh() {
		view.refreshPager();
	}

	/**
	 * Location is requested before the movie load. An event with a null cinema only triggers the
	 * location request.
	 */
	@Subscribe
	public void onCinemaInfoReceived(CinemaInfoReceivedEvent evt) {
		requestLocation();

		if(evt.getCinema() != null) {
			model.loadMoviesByCinema(evt.getCinema().getID());
		}
	}


	/**
	 * The details are stored before showCinema, so getCinemaDetail returns the new data. Location
	 * is requested again because the cinema shown now supplies the coordinates for the distance,
	 * and the previous listener is replaced.
	 */
	@Subscribe
	public void onMoviesByCinemaReceived(MovieDetailLoadedEvent evt) {
		hideWaitAndDialog();
		model.setMovieDetails(evt.getDetails());
		view.showCinema(model.getCinema(), this);
		requestLocation();
	}

	@Subscribe
	public void onUpdateMenu(MenuInvalidateEvent evt) {
		view.getActivity().invalidateOptionsMenu();
	}

	/**
	 * Opens the menu option with the model's cinema list and logs a click event with the "buscar"
	 * action.
	 */
	@Subscribe
	public void onProfileButtonClick(CinemaProfileButtonClickEvent evt) {
		SessionManager.openMenuOption(view.getActivity(), model.getCinemas());

		PurchaseAnalytics.MovieDetailTracking.trackMovieDetail(
				"click_screen_detail_cinema",
				"buscar",
				"",
				"",
				"",
				"",
				"");
	}

	/**
	 * Acts as a toggle. When popFragment pops nothing, a new SearchFragment is shown under the
	 * same tag, so the next click removes it.
	 */
	@Subscribe
	public void onSearchMenuClick(SearchMenuClickEvent evt) {
		if(!popFragment("SEARCH_FRAGMENT_TAG")) {
			SearchFragment f = new SearchFragment();
			showFragment(f, "SEARCH_FRAGMENT_TAG");
		}
	}

	/**
	 * Timeout events name the screen they belong to. Only events whose name matches this loader's
	 * simple class name, ignoring case, are handled. The dialog is shown only while the activity
	 * still exists.
	 */
	@Subscribe
	public void onTimeoutError(TimeoutErrorEvent evt) {
		if(evt.getScreenClassName().equalsIgnoreCase(model.getClass().getSimpleName())) {
			if(isWaitShowing()) {
				hideWaitAndDialog();
			}
			BaseActivity activity = view.getActivity();
			if(activity == null) {
				return;
			}
			showTimeoutDialog(activity);
		}
	}

	/**
	 * Updates the current user's in-memory preferred list, calls AppPreferences.toggleFavorite in
	 * both branches, and then sends a profile update carrying the event's complex list and the
	 * session id.
	 */
	@Subscribe
	public void onFavoriteDateil(FavoriteDetailEvent evt){
		if(evt.isFavorite()){
			BaseApplication.getInstance().getCurrentUser().getPreferredComplexList().add(evt.getCinemaId());
		}else{
			BaseApplication.getInstance().getCurrentUser().getPreferredComplexList().remove(evt.getCinemaId());
		}
		AppPreferences.toggleFavorite(evt.getCinemaId());

		ProfileDataRequest dataRequest = new ProfileDataRequest.Bulder(model.getUserSession().getUsersessionid())
				.withReferredComplexList(evt.getComplexList())
				.build();
		model.updateProfile(dataRequest);
	}

	/**
	 * Runs the location request again, because the earlier attempt could only ask for permission.
	 */
	@Subscribe
	public void onGPSPermissionGranted(GpsPermissionGrantedEvent evt) {
		requestLocation();
	}

	/**
	 * Without the permission, this only requests it with code 123. With the permission, it prefers
	 * GPS and uses the network provider when GPS is off. It first shows the distance from the last
	 * known position, then registers a fresh listener.
	 */
	private void requestLocation() {
		final Activity activity = view.getActivity();
		if(activity == null) {
			return;
		}

		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					123);

		} else {
			locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			// Repeats the permission check and also guards against a missing LocationManager. The
			// else branch therefore shows the permission message even when the permission was
			// granted but the service is null.
			if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED && locationManager != null) {
				String provider = LocationManager.GPS_PROVIDER;
				if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					provider = LocationManager.NETWORK_PROVIDER;
				}
				// Show last known position while listening for changes
				showDistance(model.getCinema(), locationManager.getLastKnownLocation(provider));

				// Stop the previous listener before registering a new one
				if(locationListener != null) {
					locationManager.removeUpdates(locationListener);
				}

				// Listen to location changes
				locationListener = new LocationListener() {
					@Override
					public void onLocationChanged(Location location) {
						showDistance(model.getCinema(), location);
					}

					@Override
					public void onStatusChanged(String s, int i, Bundle bundle) {}

					@Override
					public void onProviderEnabled(String s) {
						if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
								== PackageManager.PERMISSION_GRANTED && locationManager != null) {
							showDistance(model.getCinema(), locationManager.getLastKnownLocation(s));
						}
					}

					@Override
					public void onProviderDisabled(String s) {
						view.setDistance("(Active el GPS para conocer la distancia)");
					}
				};
				// Updates arrive at most every 30000 ms and only after the user moves at least 10
				// m.
				locationManager.requestLocationUpdates(provider, 30000L, 10, locationListener);

			} else {
				view.setDistance("(Permiso de GPS requerido para conocer la distancia)");
			}
		}
	}

	/**
	 * Needs a user location and both cinema coordinates, which are parsed from strings. If any of
	 * them is null, the unknown-location message is shown instead.
	 */
	private void showDistance(MoviesCinemaObject cinema, Location userLocation) {
		final Activity activity = view.getActivity();
		if(activity == null) return;

		if(userLocation != null && cinema.getLatitude() != null && cinema.getLongitude() != null) {
			Location cinemaLocation = new Location("passive");
			cinemaLocation.setLatitude(Double.parseDouble(cinema.getLatitude()));
			cinemaLocation.setLongitude(Double.parseDouble(cinema.getLongitude()));

			// distanceTo returns metres as a float, which is rounded to an int. For example, 850.4
			// m becomes 850 and is shown as "850" followed by the metre suffix.
			int distance = Math.round(userLocation.distanceTo(cinemaLocation));
			String tmpLabel;
			// Distances above 999 m use the km format. For example, with 2400 m, distance / 1000
			// is integer division giving 2, which is stored as 2.0f. The formatted text then has
			// any ".0" substring removed.
			if(distance > 999) {
				float km = distance / 1000;
				tmpLabel = String.format(activity.getString(R.string.movie_theater_distance_km_sufix),
						km).replace(".0", "");
				view.setDistance(tmpLabel);
			} else {
				tmpLabel = String.valueOf(distance) + activity.getString(R.string.movie_theater_distance_sufix);
				view.setDistance(tmpLabel);
			}
		} else {
			view.setDistance("(No se ha podido establecer su ubicación)");
		}
	}

	/**
	 * Shows a notice that this cinema is the favorite. The dialog has only a close button, which
	 * hides it, and nothing is shown once the activity is gone.
	 */
	@Subscribe
	public void onMensajeCineFav(CinemaFavoriteMessageEvent event){
		if(view.getActivity() == null) return;
		showConfirmDialog("Atención", "¡Este cine es tu favorito! Si deseas modificarlo, hazlo desde tu perfil :)", "",
				"Cerrar", null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDialog();
					}
				});
	}

	/**
	 * Stops location updates when the presenter is destroyed. This is skipped when location was
	 * never requested, because locationManager is then still null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
	}
}
