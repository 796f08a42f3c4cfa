/*
 * Shows the concessions landing screen in a DashboardPresenter host. It lists cinemas from the
 * interactor and shows highlight info for the candy store. Highlights are cached on the
 * application instance: the constructor loads them only when none are cached, and the load handler
 * fills the view and stores the result. The continue button checks for an attached activity, then
 * network, then a real cinema selection. It then opens ConcessionsCalneToActivity with the chosen
 * cinema object as an extra.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.ConcessionsCalneToActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ConcessionsLandingView;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import app.events.ContinueClickEvent;
import app.events.HighlightsCandyHolder;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.DashboardPresenter;
import app.checkout2.HighlightsPresenter;
import app.ui.screens.ConcessionsLandingScreen;

public class ConcessionsLandingPresenter extends AppNavigator {

    HighlightsPresenter interactor;
    ConcessionsLandingView view;
    DashboardPresenter buyFlow;


    public ConcessionsLandingPresenter(HighlightsPresenter interactor, ConcessionsLandingView view, ActivityPresenter activityPresenter) {
        super(interactor, view, activityPresenter);

        this.interactor = interactor;
        this.view = view;

        // The host must be a DashboardPresenter; any other host makes this cast throw.
        buyFlow = (DashboardPresenter) activityPresenter;
        buyFlow.hideKeyboard();

        setTitle("Dulcería");

        showCinemas();
        // The continue button starts in its inactive colour.
        view.updateContinueButtonColor(false);

        // The application-wide cache means a second visit reuses the stored highlights and skips
        // the request.
        if (BaseApplication.getInstance().getHighlights() == null) {
            interactor.loadHighlights();
        } else {
            view.setCandyStoreInfo(BaseApplication.getInstance().getHighlights().getImageURL(),
                    BaseApplication.getInstance().getHighlights().getName(),  BaseApplication.getInstance().getHighlights().getDescription());
        }

        PurchaseAnalytics.ConcessionTracking.trackCandyView(ConcessionsLandingScreen.NAME, "");
    }

    public void showCinemas() {
        view.setCinemas(interactor.getMovieNames());
    }

    @Subscribe
    public void onHighLightsCandyReceivedEvent(HighlightsCandyHolder event) {

        // Hides the wait indicator, fills the view, then caches the response for later
        // constructions.
        hideWait();
        view.setCandyStoreInfo(event.getResponse().getImageURL(), event.getResponse().getName(), event.getResponse().getDescription());
        BaseApplication.getInstance().setHighlights(event.getResponse());
    }


    @Subscribe
    public void onContinueClick(ContinueClickEvent event) {

        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        // Offline, a dialog is shown and no activity is started.
        if (!BaseApplication.getInstance().isNetworkConnected()) {

            showAlertDialog("Sin Internet", activity.getString(R.string.st_message_no_internet), "", "Cerrar", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    hideDialog();
                }
            });

            return;
        }


        // la posición 0 no corresponde a ningún cine
        if (this.view.getSelectedCinemaPosition() != 0) {

            // Spinner positions are one ahead of the movie list: position 3 reads
            // interactor.getMovies().get(2).
            PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(ConcessionsLandingScreen.NAME,
                    "continuar", ((MoviesCinemaObject) interactor.getMovies().get(view.getSelectedCinemaPosition() - 1)).getCapitalizedName() , null, null );

            Intent intent = new Intent(activity, ConcessionsCalneToActivity.class);
            // The list element is cast to Parcelable for the extra; an element that is not
            // Parcelable would throw ClassCastException.
            intent.putExtra("CONCESSION_BUY_CINEMA_KEY", (Parcelable) interactor.getMovies().get(this.view.getSelectedCinemaPosition()-1));
            activity.startActivity(intent);
        }

    }
}
