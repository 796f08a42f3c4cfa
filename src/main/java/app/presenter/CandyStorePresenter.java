/*
 * Drives the concessions step of a ticket purchase inside a CalneToPresenter host. The constructor
 * sets up the host (loading, step label, confirmed flag, timer) and picks where the tabs come
 * from: tabs already saved in the booking state, then a network fetch when the interactor holds
 * none, else tabs built from what the interactor already has. Otto bus events then carry the rest
 * of the work. Load results feed the one-shot showConcessions, and add or remove events update the
 * view and push a fresh selected count to the host. The next and previous buttons copy the view's
 * tabs back into the host's booking state, and next also submits them.
 */
package app.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.checkout.CheckoutPresenter;
import app.checkout2.AddTicketsPresenter;
import app.checkout2.ConcessionsRequest;
import app.events.AddConcessionEvent;
import app.events.ConcessionsLoadedEvent;
import app.events.EnableCencosudCandiesEvent;
import app.events.Label;
import app.events.LabelHolder;
import app.events.MessageHolder;
import app.events.PreviousButtonEvent;
import app.events.ReferenceCode;
import app.events.TimeSpan;
import app.events.TimeoutErrorEvent;
import app.events.Title;
import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.CalneToPresenter;
import app.ui.screens.CandyStoreScreen;
import app.util.BookingState;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.CandyStoreView;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;

import java.util.ArrayList;

/**
 * Presenter for the concessions step of the buy process. It reads and writes the booking state
 * owned by the CalneToPresenter host, so tabs saved here survive leaving and re-entering the
 * step.
 */
public class CandyStorePresenter extends AppNavigator {

    /**
     * Concessions interactor: it fetches tabs, builds expandable tabs from its loaded data, counts
     * selections and submits orders.
     */
    ConcessionsRequest interactor;
    CandyStoreView view;
    /**
     * The same object as the ActivityPresenter passed to the constructor, cast so its booking
     * state and timer methods can be reached.
     */
    CalneToPresenter buyView;


    /**
     * Set by the first showConcessions call and never reset, so the first load result fills the
     * adapter and any later result is ignored.
     */
    private boolean tabsLoaded = false;
    /**
     * Seat count from the booking state, handed to the adapter; with three seats booked the view
     * gets setupAdapter(tabs, 3, buyView).
     */
    int itemCount = 0;


    public CandyStorePresenter(ConcessionsRequest interactor, CandyStoreView view, ActivityPresenter activityPresenter) {
        super(interactor, view, activityPresenter);
        this.interactor = interactor;
        this.view = view;
        // The cast throws ClassCastException unless the host presenter is a CalneToPresenter.
        this.buyView = (CalneToPresenter) activityPresenter;

        setTitle("Dulcería");

        // The ad area is keyed on the session's cinema id.
        this.view.showAds(buyView.getCalneToState().getSession().getCinemaId());
        buyView.setLoading(true);
        buyView.setCurrentStep(R.string.buy_process_btn_continue);
        buyView.getCalneToState().setConfirmed(true);
        buyView.setTimerVisible(true);
        // Read once here; later seat changes in the booking state do not reach this field.
        itemCount = buyView.getCalneToState().getSeats().size();

        PurchaseAnalytics.ConcessionTracking.trackCandyView(CandyStoreScreen.NAME, buyView.getCinemaNameOnly());

        // Saved tabs win only when the list is non-null and non-empty. An empty saved list falls
        // through to the interactor branches.
        if (this.buyView.getCalneToState().getConcessionTabs() != null && !this.buyView.getCalneToState().getConcessionTabs().isEmpty()) {
            ArrayList<ExpandableConcessionTabs> tabs = buyView.getCalneToState().getConcessionTabs();
            showConcessions(tabs);
        } else if (interactor.getTabs() == null) {
            // Asynchronous: the adapter is filled later by onConsessionsReceived, or by
            // onCannotGetConcessions if the load fails.
            interactor.fetchConcessions(buyView.getCalneToState().getSession().getCinemaId(), buyView.getCalneToState().getOrderId(), buyView.isPrimeSession());
        } else {
            // The interactor already holds data, for example from an earlier visit, so no request
            // is made.
            ArrayList<ExpandableConcessionTabs> tabs = interactor.buildExpandableTabs();
            showConcessions(tabs);
        }

        // Prime sessions get a notice dialog; showing it and accepting it are tracked as separate
        // popup events.
        if (buyView.isPrimeSession()) {

            PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME,
                    "popup-importante", "" , null, null );

            showAlertDialog("Importamte", "Recuerda que debes recoger tus productos en el lobby Prime\n", "",
                    "Aceptar", null, this::onImportantAccepted);
        }
    }

    private void onImportantAccepted(View view) {
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME,
                "popup-aceptar", "" , null, null );
        hideDialog();
    }


    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Timeout events are matched on the interactor's simple class name, case-insensitively, so
        // timeouts posted for other requests on the shared bus are ignored.
        if (event.getSource().equalsIgnoreCase(interactor.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }

            // The dialog needs an attached activity; when the fragment is detached the handler
            // stops after hiding the wait indicator.
            FragmentActivity activity = view.getActivity();
            if (activity == null) {
                return;
            }
            showTimeoutDialog(activity);
        }
    }

    @Subscribe
    public void onConsessionsReceived(ConcessionsLoadedEvent event) {
        // Builds tabs from the interactor's freshly loaded data; the tabsLoaded guard drops this
        // if tabs were already shown.
        ArrayList<ExpandableConcessionTabs> tabs = interactor.buildExpandableTabs();
        showConcessions(tabs);
    }

    @Subscribe
    public void onCannotGetConcessions(MessageHolder event) {
        // The failure path also builds tabs and calls showConcessions, so the adapter is still set
        // up and the wait indicator dismissed after a failed load.
        ArrayList<ExpandableConcessionTabs> tabs = interactor.buildExpandableTabs();
        showConcessions(tabs);
    }


    public void showConcessions(ArrayList<ExpandableConcessionTabs> result) {
        if (!tabsLoaded) {
            tabsLoaded = true;
            // A null result is passed to the adapter as-is; only the collapse step below is
            // skipped for null or empty lists.
            view.setupAdapter(result, itemCount, buyView);

            if (result != null && !result.isEmpty()) {
                view.collapseAll();
            }

            if (isWaitShowing()) {
                hideWait();
            }
        }


    }

    @Subscribe
    public void addToParentHolder(AddConcessionEvent event) {
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME,
                "anadir", buyView.getCinemaNameOnly() , null, null );

        // The view applies the add first so the count below reflects the new selection; swapping
        // these two calls would report the previous count.
        view.onExpandEvent(event);

        int seatCount = interactor.getSelectedCount(view.getTabs());
        // The host receives the total selected concession count through setSeatCount.
        buyView.setSeatCount(seatCount);
    }


    @Subscribe
    public void subtractToParentHolder(LabelHolder event) {

        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME,
                "quitar", buyView.getCinemaNameOnly() , null, null );

        // Same order as adding: the view removes the item, then the count is recomputed from the
        // updated tabs.
        view.onCollapseEvent(event);

        int seatCount = interactor.getSelectedCount(view.getTabs());
        buyView.setSeatCount(seatCount);
    }

    @Subscribe
    public void onNextButton(Title event) {

        // With no network the host shows its dialog and nothing is saved or submitted.
        if (!BaseApplication.getInstance().isNetworkConnected()) {
            buyView.showNoInternetDialog();
            return;
        }

        // Title events posted by ConcessionsRequest or AddTicketsPresenter are skipped, so only a
        // next press from elsewhere submits concessions.
        if (!event.getSource().equalsIgnoreCase(ConcessionsRequest.class.getSimpleName())
                && !event.getSource().equalsIgnoreCase(AddTicketsPresenter.class.getSimpleName())) {

            showWait();


            BookingState bookingState = buyView.getCalneToState();
            // Tabs are stored before tracking and submitting, so both use the same list and
            // returning to this step restores it.
            bookingState.setConcessionTabs(this.view.getTabs());

            // The host's parent presenter must be a CheckoutPresenter or these casts throw
            // ClassCastException.
            PurchaseAnalytics.MovieCheckoutTracking.trackMovieFunnelConcessions(bookingState.getConcessionTabs(),
                    ((CheckoutPresenter) buyView.getParentPresenter()).getCinema().getName(),
                    ((CheckoutPresenter) buyView.getParentPresenter()).getSession().getDate(),
                    ((CheckoutPresenter) buyView.getParentPresenter()).getSession().getTime());

            // The wait indicator shown above stays up until a response handler hides it, for
            // example onCannotAddConcessionsEvent on failure.
            interactor.addConcessions(bookingState.getSession().getCinemaId(),
                    bookingState.getOrderId(), bookingState.getConcessionTabs());
        }
    }

    @Subscribe
    public void onRequestValidateCencosudCard(Label event) {

        FragmentActivity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        // Forwards the label text to the interactor for card validation, but only while the view
        // still has an activity.
        interactor.validateCencosudCard(event.getText());
    }

    @Subscribe
    public void onEnableCencosudCandies(EnableCencosudCandiesEvent event) {
        // Refreshes the list so the enabled items redraw.
        if (view != null) {
            view.notifyDataChanged();
        }

    }

    @Subscribe
    public void onNextUpsellButton(ReferenceCode event) {

        // Unlike onNextButton, this handler does not re-read the view. It submits the tabs last
        // stored in the booking state together with the host's upsell items.
        if (!event.getSource().equalsIgnoreCase(ConcessionsRequest.class.getSimpleName())) {

            showWait();

            interactor.addConcessionsWithUpsell(buyView.getCalneToState().getSession().getCinemaId(),
                    buyView.getCalneToState().getOrderId(), buyView.getUpsellItems(), buyView.getCalneToState().getConcessionTabs());
        }
    }

    @Subscribe
    public void onCannotAddConcessionsEvent(TimeSpan event) {
        // Failure to add concessions ends the wait; the dialog offers only a close button that
        // dismisses it.
        hideWait();

        String message = "No fue posible agregar los productos a su pedido.\n";
        showAlertDialog("Contáctanos", message, "", "Cerrar", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideDialog();
            }
        });
    }

    @Subscribe
    public void onPreviousButton(PreviousButtonEvent event) {
        // Saving on back lets the constructor's first branch restore the selection when the step
        // is re-entered.
        buyView.getCalneToState().setConcessionTabs(this.view.getTabs());
    }

}
