/*
 * Shows one cinema's billboard and turns taps on movies and sessions into navigation. The
 * constructor copies the cinema's movies and the user session from the CinemaDetailPresenter into
 * the model and asks the view to render them. A movie tap opens MovieDetailActivity. A session tap
 * opens CalneToActivity directly when the session date is not later than now. A later date first
 * shows a confirmation dialog, whose buttons call cancelPurchase or continuePurchase.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.CinemaDetailPresenter;
import app.checkout.CinemaDetailsLoader;
import app.checkout2.CinemaMovies;
import app.events.MovieClickEvent;
import app.events.SessionClickEvent;
import app.events.TimeoutErrorEvent;
import logging.DebugLog;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.CalneToActivity;
import com.torvelor.activities.MovieDetailActivity;
import com.torvelor.mvp.views.fragments.MovieTheaterBillboardView;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MovieTheaterBillboardPresenter extends AppNavigator {

    private MovieTheaterBillboardView view;
    private CinemaMovies model;
    private CinemaDetailPresenter appState;

    public MovieTheaterBillboardPresenter(CinemaMovies model, MovieTheaterBillboardView view, ActivityPresenter presenter) {
        super(model, view, presenter);

        this.model = model;
        this.view = view;
        this.activityPresenter = presenter;
        // The presenter must be a CinemaDetailPresenter whose getCinemaDetail is non-null, or
        // construction throws.
        appState = ((CinemaDetailPresenter) presenter);

        model.setMovies(appState.getCinemaDetail().getMovies());
        model.setUserSessionId(appState.getUserSession());

        // The billboard is rendered only when the cinema has a movie list; otherwise the view is
        // left untouched.
        if (model.getMovies() != null)
            view.loadBillboard(model.getMovies(), model.getCinema(), activityPresenter);

    }

    private void startCalneTo(Activity activity, SessionDetailInfo sessionInfo, MovieObjectInfo movieInfo) {

        Intent newIntent = new Intent(activity, CalneToActivity.class);
        // The movie extra is looked up by session id through the activity presenter's response
        // handler, which must be a CinemaDetailsLoader.
        newIntent.putExtra("MOVIEDETAIL_MOVIE_KEY", ((CinemaDetailsLoader) activityPresenter.getResponseHandler()).findMovieBySessionId(sessionInfo.getSessionId()));
        newIntent.putExtra("MOVIEDETAIL_SESSION_KEY", sessionInfo);
        newIntent.putExtra("MOVIEDETAIL_CINEMA_INFO_KEY", model.getCinema());
        activity.startActivity(newIntent);
    }

    private void cancelPurchase(SessionDetailInfo sessionInfo, View v) {
        hideDialog();
        // Cancelling only closes the dialog and records the session time; no screen is opened.
        PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_cinema", "popup-cancelar-compra", sessionInfo.getTime(), "0");
    }

    private void continuePurchase(SessionDetailInfo sessionInfo, Activity activity, SessionClickEvent event, View v) {
        hideDialog();
        PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_cinema", "popup-continuar-compra", sessionInfo.getTime(), "0");
        startCalneTo(activity, sessionInfo, event.getMovie());
    }


    @Subscribe
    public void onMovieDetailClick(MovieClickEvent event) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        // A missing cinema is tracked with an empty name instead of throwing.
        PurchaseAnalytics.MovieDetailTracking.trackMovieDetail("click_screen_detail_cinema", "peliculas",event.getMovie().getTitle(),
                event.getMovie().getGenre(),
                event.getCinema() != null?event.getCinema().getCapitalizedName():"","","");

        Intent newIntent = new Intent(activity, MovieDetailActivity.class);
        newIntent.putExtra("MOVIEDETAIL_MOVIE_ID_KEY", event.getMovie().getId());
        newIntent.putExtra("MOVIEDETAIL_GOTOBUY_KEY", event.isGotoBuy());
        newIntent.putExtra("cinema.detail.key.user.sessionid", model.getUserSessionId());
        // The cinema extra is added only when the event has one, so MovieDetailActivity may
        // receive no cinema.
        if (event.getCinema() != null)
            newIntent.putExtra("MOVIEDETAIL_CINEMA_KEY", event.getCinema());
        activity.startActivity(newIntent);
    }

    @Subscribe
    public void onSessionClick(SessionClickEvent event) {

        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        try {
            SessionDetailInfo sessionInfo = event.getSession();
            Date currDate = new Date();
            // The pattern has no time part, so the session date parses to midnight. A session
            // dated today therefore lands before the current instant and opens CalneToActivity at
            // once. Only dates from tomorrow onward show the dialog.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date sDate = dateFormat.parse(event.getSession().getDate());
            if (sDate.after(currDate)) {
                // Formats the date as the day number, the literal " de " and the full Spanish
                // month name.
                SimpleDateFormat sd = new SimpleDateFormat("d' de 'MMMM", Locale.forLanguageTag("es-ES"));
                String date = sd.format(sDate);
                String dialogMessage = "La función que has seleccionado es para el  \n" + date ;
                PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_cinema", "popup-importante", sessionInfo.getTime(), "0");
                showAlertDialog(
                        "Importante",
                        dialogMessage,
                        "Cancelar Compra",
                        "Continuar Compra",
                        view1 -> cancelPurchase(sessionInfo, view1),
                        view1 -> continuePurchase(sessionInfo, activity, event, view1)
                );
            } else {
                startCalneTo(activity, event.getSession(), event.getMovie());
            }
        } catch (ParseException pe) {
            // An unparseable session date is reported to Crashlytics and logged, and neither
            // navigation nor the dialog happens.
            FirebaseCrashlytics.getInstance().recordException(pe);
            DebugLog.e("ERROR CONVERT DATE", pe.getMessage());
        }
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Handles only timeouts that name this model's class. It clears any wait indicator and
        // shows the timeout dialog if the activity is still attached.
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
