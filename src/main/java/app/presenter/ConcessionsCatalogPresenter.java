/*
 * Runs the concessions catalog step for a PaymentPresenter host. It keeps the selected tabs on
 * that host rather than in a booking state. The constructor sets the host to step 2 and enables
 * next only when the host already has an order. It then shows the host's saved tabs, starts a load
 * when the interactor has none, or converts the interactor's cached data. Bus events cover the
 * rest: load results go to the one-shot showTabs, adds and removes recount the selection into
 * setItemCount, and card save and remove events are delegated to the host. The next and previous
 * buttons write the view's tabs back to the host, and next and upsell submit them with the cinema
 * id and user session id.
 */
package app.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ConcessionsCatalogView;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;

import java.util.ArrayList;

import app.events.AddConcessionEvent;
import app.events.ConcessionsLoadedEvent;
import app.events.Label;
import app.events.LabelHolder;
import app.events.NavigateToConfirmation;
import app.events.PreviousButtonEvent;
import app.events.ReferenceCode;
import app.events.RemoveCencosudCardEvent;
import app.events.SaveCencosudCardEvent;
import app.events.TimeSpan;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.PaymentPresenter;
import app.checkout2.ConcessionsPresenter;
import app.ui.screens.ConcessionsCatalogScreen;

public class ConcessionsCatalogPresenter extends AppNavigator {

    ConcessionsPresenter interactor;
    ConcessionsCatalogView view;
    /**
     * The host presenter cast to PaymentPresenter; the constructor throws ClassCastException for
     * any other host.
     */
    PaymentPresenter buyView;

    /**
     * One-shot guard: the first showTabs call sets up the adapter and later calls do nothing.
     */
    private boolean tabsLoaded = false;

    public ConcessionsCatalogPresenter(ConcessionsPresenter interactor, ConcessionsCatalogView view, ActivityPresenter activityPresenter) {
        super(interactor, view, activityPresenter);
        this.activityPresenter = activityPresenter;
        this.interactor = interactor;
        this.view = view;
        setTitle("Dulcería");

        buyView = (PaymentPresenter) activityPresenter;
        buyView.setStep(2);
        buyView.updateTotalValue(2);
        buyView.setProgressVisible2(true);
        buyView.setPaymentMethod(R.string.buy_process_btn_continue);
        // The next button is enabled only if the host already holds an order.
        buyView.setNextEnabled(buyView.getOrder2() != null);

        ArrayList<ExpandableConcessionTabs> tabs = null;
        // Only null is checked here, so an empty saved list is shown as-is and no load is started.
        if (buyView.getConcessionTabs() != null) {
            tabs = buyView.getConcessionTabs();
            showTabs(tabs);
        } else if (interactor.getConcessionTabs() == null) {
            // Loads for the host's cinema and user session; the result arrives as a
            // ConcessionsLoadedEvent.
            this.interactor.loadConcessions(buyView.getCinema().getID(), buyView.getUserSessionId());
        } else {
            tabs = interactor.toExpandableTabs();
            showTabs(tabs);
        }

        PurchaseAnalytics.ConcessionTracking.trackCandyView(ConcessionsCatalogScreen.NAME, buyView.getCinema().getName());
        this.view.showAds(buyView.getCinema().getID());
    }

    @Subscribe
    public void onConsessionsReceived(ConcessionsLoadedEvent event) {
        ArrayList<ExpandableConcessionTabs> tabs = interactor.toExpandableTabs();
        showTabs(tabs);
    }

    public void showTabs(ArrayList<ExpandableConcessionTabs> result) {
        if (!tabsLoaded) {
            tabsLoaded = true;
            // The adapter receives the list unchanged, even when it is null; collapseAll runs only
            // for a non-empty list.
            view.setupAdapter(result, buyView);

            if (result != null && !result.isEmpty()) {
                view.collapseAll();
            }

            if (isWaitShowing()) {
                hideWait();
            }
        }
    }


    @Subscribe
    public void onSaveCencosudCard(SaveCencosudCardEvent event) {
        // The host updates its card state first, then the list is redrawn to reflect it.
        buyView.onSaveCencosudCard(event);

        if (view != null) {
            view.notifyDataChanged();
        }
    }

    @Subscribe
    public void onRemoveCencosudCard(RemoveCencosudCardEvent event) {
        // Removal is only delegated; unlike saving, no list refresh happens here.
        buyView.onRemoveCencosudCard(event);
    }

    @Subscribe
    public void addToParentHolder(AddConcessionEvent event) {
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(ConcessionsCatalogScreen.NAME,
                "anadir", buyView.getCinema().getName() , null, null );

        // The expand event is applied before counting, so countSelected sees the new selection.
        this.view.onExpandEvent(event);

        int seatCount = interactor.countSelected(view.getTabs());
        buyView.setItemCount(seatCount);
    }


    @Subscribe
    public void subtractToParentHolder(LabelHolder event) {

        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(ConcessionsCatalogScreen.NAME,
                "quitar", buyView.getCinema().getName() , null, null );

        // The remove is applied to the view before the recount, mirroring the add handler.
        view.onCollapseEvent(event);

        int seatCount = interactor.countSelected(view.getTabs());
        buyView.setItemCount(seatCount);
    }

    @Subscribe
    public void onRequestValidateCencosudCard(Label event) {

        FragmentActivity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        // Skipped when the view has no activity; otherwise the label text goes to the interactor
        // for validation.
        interactor.validateCencosudCard(event.getText());
    }

    @Subscribe
    public void onNextButton(NavigateToConfirmation event) {

        // Events posted by ConcessionsPresenter itself are ignored, so only a next press from
        // elsewhere submits.
        if (!event.getSource().equalsIgnoreCase(ConcessionsPresenter.class.getSimpleName())) {

            showWait();

            ArrayList<ExpandableConcessionTabs> tabs = this.view.getTabs();
            // The tabs are stored on the host first and then read back from it for the request.
            buyView.setConcessionTabs(tabs);

            interactor.submitConcessions(buyView.getCinema().getID(), buyView.getUserSessionId(), buyView.getConcessionTabs());
        }
    }

    @Subscribe
    public void onNextUpsellButton(ReferenceCode event) {

        if (!event.getSource().equalsIgnoreCase(ConcessionsPresenter.class.getSimpleName())) {

            showWait();

            // Uses the tabs already on the host, not the view's current ones, together with the
            // host's upsell items.
            interactor.submitConcessionsWithUpsell(buyView.getCinema().getID(), buyView.getUserSessionId(), buyView.getUpsellItems(), buyView.getConcessionTabs());
        }
    }


    @Subscribe
    public void onCannotAddConcessionsEvent(TimeSpan event) {
        hideWait();

        String message = "No fue posible agregar los productos a su pedido.\n¿desear intentarlo nuevamente?";
        // The title shows the event's length value; a length of 5 gives the title "Error (5)". The
        // only button just closes the dialog.
        showAlertDialog("Error (" + event.getLength() + ")", message, "", "Cerrar", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideDialog();

            }
        });
    }

    @Subscribe
    public void onPreviousButton(PreviousButtonEvent event) {
        // Saving on back lets the constructor restore these tabs from the host.
        buyView.setConcessionTabs(this.view.getTabs());
    }

}
