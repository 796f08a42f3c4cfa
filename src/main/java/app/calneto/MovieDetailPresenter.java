/*
 * Drives a movie detail screen. The constructor shows the wait indicator and starts loading the
 * movie. onMovieDetailsReceived then either fills the view (title, info line, tabs, label and
 * gallery) and logs analytics, or shows an error dialog that closes the activity. A session click
 * opens the purchase flow in CalneToActivity, showing a confirmation dialog first when the session
 * date is later than now. Trailer clicks carrying this presenter's tag start the trailer player.
 */
package app.calneto;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import logging.DebugLog;

import app.util.AnalyticsHelper;
import app.utils.BusProvider;
import app.util.FormatUtils;
import app.util.PurchaseAnalytics;
import app.util.SessionManager;

import app.base.ActivityPresenter;
import app.checkout.MovieDetailsLoader;
import app.events.MenuInvalidateEvent;
import app.events.MovieDetailsReceivedEvent;
import app.events.MovieTrailerClickEvent;
import app.events.ProfileButtonClickEvent;
import app.events.SessionClickEvent;
import app.events.TimeoutErrorEvent;
import app.ui.base.BaseActivity;

import com.torvelor.activities.CalneToActivity;
import com.torvelor.activities.TrailerPlayerHmsActivity;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.MovieDetailView;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.squareup.otto.Subscribe;

public class MovieDetailPresenter extends ActivityPresenter {

	/**
	 * Compared, ignoring case, with the source tag of trailer click events, so that only clicks
	 * carrying this tag are handled here.
	 */
	public static final String TAG = "k0";

	private MovieDetailsLoader model;
    private MovieDetailView view;
    
    public MovieDetailPresenter(MovieDetailsLoader model, MovieDetailView view) {
    	super(model, view);
    	this.model = model;
    	this.view = view;
    	
    	// The wait indicator shown here is hidden by onMovieDetailsReceived.
    	showWait();
    	this.model.loadMovieDetails(this.model.getMovieId());
	}

    public MoviesCinemaObject getCinema(){
    	return model.getCinema();
    }

    public MovieObjectInfo getMovie(){
    	return model.getMovieInfo();
    }

    public CityFilterData getCity(){
    	return model.getCityFilter();
    }

    public DateFilterData getDate(){
    	return model.getDateFilter();
    }
    
	/**
	 * Returns true when the activity is gone or for request code 100 with RESULT_OK, after posting
	 * MenuInvalidateEvent and invalidating the menu. Otherwise it returns false.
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
 	
     public boolean createOptionsMenu(Menu menu) { return view.inflateOptionsMenu(menu); }
 	
 	public boolean handleOptionsItem(MenuItem item) { return view.handleMenuItem(item); }
 	
     public boolean prepareOptionsMenu(Menu menu) { return view.prepareOptionsMenu(menu); }

    public void showMovieTitle() {
		view.resetView();
		setTitle(R.string.movies_title);
    }

	/**
	 * An empty trailer string selects the fixed fallback id; otherwise the model's trailer id is
	 * used. The trailer string must be non-null, because isEmpty is called on it.
	 */
	public void playTrailer(){
		String URLVideo = model.getMovieInfo().getTrailer();
		String strId;
		if(URLVideo.isEmpty()){
			strId = "6xtILZoxwug";
		}else{
			strId = model.getMovieInfo().getTrailerId();
		}
		view.showGallery(model.getGalleryImages(), strId);

	}

	@Subscribe
	public void onMovieDetailsReceived(MovieDetailsReceivedEvent evt) {
		hideWaitAndDialog();
		// A movie with a non-null id counts as a successful load. Anything else leads to the error
		// dialog.
		if(getMovie() != null
				&& getMovie().getId() != null){

			model.setMovieInfo(getMovie());

			view.setMovieTitle(getMovie().getTitle());
			view.setInfoText(getMovie().getGenre() + " | " + FormatUtils.formatDurationText(getMovie().getRunTime()) +
					" | " + getMovie().getRatingDescription());
			view.setRestrictedVisible(getMovie().isRestricted());
			view.showTabs(this, model.isIncludeSessions(), model.getSessionsByDate(), model.getMovieCinemas());

			// The label follows this precedence: coming soon, then new release, then pre-sale,
			// then the festival name, then an empty string. For example, a movie that is both a
			// new release and on pre-sale gets "Estreno".
			String preventa;
			if(getMovie().isComingSoon()){
				preventa = "Próximo Estreno";
			}else if(getMovie().isNewRelease()){
				preventa = "Estreno";
			}else if(getMovie().isPreSale()){
				preventa = "Preventa";
			}else {
				if(getMovie().getFestival() != null){
					preventa = getMovie().getFestival();
				}else{
					preventa = "";
				}
			}

			view.setLabel(preventa);
			playTrailer();


			PurchaseAnalytics.SessionTracking.trackSession(String.format("Ficha de producto - %s", getMovie().getTitle()));
			PurchaseAnalytics.ProductTracking.trackProductView(getMovie().getId(), getMovie().getTitle(), getMovie().getGenre());

			PurchaseAnalytics.MovieDetailTracking.trackMovieDetail(
					"loading_screen_detail_movie",
					"",
					getMovie().getTitle(),
					getMovie().getGenre(),
					"",
					"",
					"");

		} else {
			// The only button hides the dialog and finishes the activity, because the screen has
			// no data to show.
			showConfirmDialog("Error en consulta","No se encontraron datos para la película seleccionada", "", "Aceptar", null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideDialog();
					view.getActivity().finish();
				}
			});
		}
	}
    
	/**
	 * The session date is parsed as midnight of that day in the default time zone and compared
	 * with the current time. For example, a session dated today parses to today at 00:00, which is
	 * before now, so the purchase starts at once. A session dated tomorrow is after now and shows
	 * the confirmation dialog with the date in Spanish. An unparsable date is logged and recorded
	 * to Crashlytics, and nothing is launched.
	 */
	@Subscribe
	public void onSessionClick(SessionClickEvent evt) {
		final Activity activity = view.getActivity();
		if(activity == null) return;

		Date date = null;
		try {
			final SessionDetailInfo detail = evt.getSessionDetail();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			date = sdf.parse(evt.getSessionDetail().getDate());
			Date dateInfo = new Date();
			if(date.after(dateInfo)){
				// Date is in the future ;)
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d' de 'MMMM", Locale.forLanguageTag("es-ES"));
				String fecha = simpleDateFormat.format(date);
				String mensaje = "La función que has seleccionado es para el  \n" + fecha;
				PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_movie", "popup-importante", detail.getTime(), "0");
				// The cancel button only hides the dialog and logs the choice. The continue button
				// records the session and launches the purchase.
				showConfirmDialog("Importante", mensaje, "Cancelar Compra", "Continuar Compra",
						(v) -> onCancelPurchaseClick(detail, v),
						(v) -> onContinuePurchaseClick(detail, activity, v));
			} else {
				launchCalneTo(activity, detail,false);
			}
		} catch (ParseException e) {
			DebugLog.log("ERROR CONVERT DATE", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}

	}


	private void onCancelPurchaseClick(SessionDetailInfo detail, View v) {
		hideDialog();
		PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_movie", "popup-cancelar-compra", detail.getTime(), "0");
	}

	/**
	 * Set only when the user continues through the future-date dialog. Direct launches leave it
	 * unchanged.
	 */
	SessionDetailInfo selectedSession;
	private void onContinuePurchaseClick(SessionDetailInfo detail, Activity activity, View v) {
		hideDialog();
		PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_movie", "popup-continuar-compra", detail.getTime(), "0");

		this.selectedSession = detail;
		launchCalneTo(activity, detail,false);
	}

	@Subscribe
	public void onUpdateMenu(MenuInvalidateEvent evt) {
		view.getActivity().invalidateOptionsMenu();
	}
	
	@Subscribe
	public void onProfileButtonClick(ProfileButtonClickEvent evt) {
		SessionManager.openMenuOption(view.getActivity(), model.getMovieCinemas());

		PurchaseAnalytics.MovieDetailTracking.trackMovieDetail(
				"click_screen_detail_movie",
				"buscar",
				"",
				"",
				"",
				"",
				"");
	}
	
	/**
	 * Only timeouts named after this loader's simple class name are handled. The dialog appears
	 * only while the activity exists.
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
	 * Logs three analytics events, then passes the event's video id to the player under
	 * "youtube_video_id".
	 */
	@Subscribe
	public void onMovieTrailerButtonClick(MovieTrailerClickEvent evt) {
		Activity activity = view.getActivity();
		if(activity == null) return;
		
		if (evt.getSourceTag().equalsIgnoreCase(TAG)) {
			AnalyticsHelper.trackVirtualEvent("Películas", "Ver Trailer", model.getMovieInfo().getTitle(), "Películas | " + model.getMovieInfo().getTitle() + " | Sinopsis");
			PurchaseAnalytics.ProductTracking.trackTrailerPlay(model.getMovieInfo().getTitle());

			PurchaseAnalytics.MovieDetailTracking.trackMovieDetail(
					"click_screen_detail_movie",
					"mira-el-trailer",
					model.getMovieInfo().getTitle(),
					"",
					"",
					"",
					"");

			Intent intent = new Intent(activity, TrailerPlayerHmsActivity.class);
			intent.putExtra("youtube_video_id", evt.getVideoId());
			activity.startActivity(intent);
		}
	}

	/**
	 * Passes the movie, the session, the cinema found by the session's cinema id and the
	 * isRemaining flag. Both callers here pass false.
	 */
	private void launchCalneTo(Activity activity, SessionDetailInfo session, boolean isRemaining) {
		Intent intent = new Intent(activity, CalneToActivity.class);
		intent.putExtra("MOVIEDETAIL_MOVIE_KEY", model.getMovieInfo());
		intent.putExtra("MOVIEDETAIL_SESSION_KEY", session);
		intent.putExtra("MOVIEDETAIL_CINEMA_INFO_KEY", model.findCinemaById(session.getCinemaId()));
		intent.putExtra("IS_REMAINING_POINTS", isRemaining);
		activity.startActivity(intent);
	}
}
