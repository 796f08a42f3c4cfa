/*
 * Runs the ticket-type step of a purchase. It lists the model's ticket types, tracks how many
 * tickets are picked and mirrors the cart into the host's shared BookingState. Creating it clears
 * that state's tickets and counts. Quantity and voucher events then recompute the added tickets,
 * toggle the ticket controls and show the timer only once no tickets are pending. The next-button
 * event stores the chosen tickets, sends analytics and asks the model to add them to the order,
 * and a failure returns as an AddResult event that closes the wait and explains the error.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.CalneToPresenter;
import app.checkout.CheckoutPresenter;
import app.checkout2.AddTicketsPresenter;
import app.events.AddResult;
import app.events.EnableCencosudTicketsEvent;
import app.events.Label;
import app.events.PreviousButtonEvent;
import app.events.TicketsAmountChangedEvent;
import app.events.TimeoutErrorEvent;
import app.events.Title;
import app.events.VouchersPointUpdateEvent;
import app.events.VouchersUpdateEvent;
import app.util.BookingState;
import app.util.PurchaseAnalytics;

import com.torvelor.base.BaseApplication;
import com.torvelor.mvp.views.fragments.TicketTypeView;

import com.squareup.otto.Subscribe;

/**
 * Ticket-type step of the purchase. The cart state lives on the CalneToPresenter host, and the
 * constructor throws if the host is another type.
 */
public class TicketTypePresenter extends AppNavigator {
    private TicketTypeView view;
    private AddTicketsPresenter model;
    private ActivityPresenter coordinator;
    /**
     * cartHost and coordinator refer to the same host object, and some handlers cast coordinator
     * again instead of using cartHost.
     */
    private final CalneToPresenter cartHost;

    public TicketTypePresenter(AddTicketsPresenter model, TicketTypeView view, ActivityPresenter activityPresenter) {
        super(model, view, activityPresenter);

        this.model = model;
        this.view = view;
        this.coordinator = activityPresenter;

        cartHost = (CalneToPresenter)activityPresenter;

        resetTickets();
    }

    /**
     * Copies the view's selected tickets into the shared state when a PreviousButtonEvent arrives.
     */
    @Subscribe
    public void onPreviousButton(PreviousButtonEvent event) {
        ((CalneToPresenter)coordinator).getCalneToState().setTickets(view.getSelectedTickets());
    }

    /**
     * Tickets, selected tickets and both counts in the shared state are cleared before
     * refreshTotal runs, so the total is computed on the emptied cart.
     */
    public void resetTickets() {
        view.showTickets(model.getTickets(), cartHost);
        view.setMaxQuantity(model.getTotalTickets());

        view.setTicketsEnabled(model.hasPendingTickets());

        cartHost.getCalneToState().setTickets(null);
        cartHost.getCalneToState().setSelectedTickets(null);
        cartHost.getCalneToState().setSeatCount(0);
        cartHost.getCalneToState().setTicketCount(0);
        cartHost.refreshTotal();
        cartHost.setLoading(true);
        cartHost.setTimerVisible(!model.hasPendingTickets());

        if (isWaitShowing()) {
            hideWait();
        }
    }

    @Subscribe
    public void onCannotAddTicketsEvent(AddResult event) {
        hideWait();

        String msg;

        // A count of exactly 111 takes the first message. Otherwise the response's error
        // description is used when it is non-empty, with the generic text as the last case. Each
        // message ends in a newline.
        if (event.getCount() == 111) {
            msg = "El código ya fue canjeado con anterioridad.\n";
        } else if (!TextUtils.isEmpty(event.getResponse().getErrorDescription())) {
            msg = event.getResponse().getErrorDescription()+"\n";
        } else {
            msg = "No fue posible agregar los tickets a su pedido.\n";
        }

        showAlertDialog("Atención", msg, "", "Aceptar", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });
    }

    @Subscribe
    public void modifyTicketsAmount(TicketsAmountChangedEvent event) {
        // The added total is the view's quantity plus the state's ticket count, so 2 picked in the
        // view with a state count of 1 gives the model 3. After resetTickets the state count is 0,
        // so the total equals the view's quantity.
        model.setAddedTickets(view.getTotalQuantity() + cartHost.getCalneToState().getTicketCount());
        boolean hasTickets = model.hasPendingTickets();

        view.setTicketsEnabled(hasTickets);

        // The seat count follows only the view's quantity, not the added total.
        cartHost.getCalneToState().setSeatCount(view.getTotalQuantity());

        // The timer becomes visible only once no tickets are pending.
        cartHost.setTimerVisible(!hasTickets);

        cartHost.refreshTotal();

        cartHost.getCalneToState().setAmount(view.getTotalPrice());
    }

    @Subscribe
    public void onNextButton(Title event) {

        if (BaseApplication.getInstance().isNetworkConnected()) {
            // An event whose text equals AddTicketsPresenter's simple class name, ignoring case,
            // is ignored, and any other text proceeds.
            if (!event.getText().equalsIgnoreCase(AddTicketsPresenter.class.getSimpleName())) {
                showWait();

                BookingState calneToState = ((CalneToPresenter)coordinator).getCalneToState();

                calneToState.setTickets(view.getSelectedTickets());

                CheckoutPresenter checkoutPresenter = (CheckoutPresenter) ((CalneToPresenter) coordinator).getCheckoutPresenter();

                // The language is the session's first one, or null when it has none. The release
                // label is "Estreno" for a new release, otherwise "Preventa" for a presale,
                // otherwise the festival value.
                PurchaseAnalytics.MovieCheckoutTracking.trackMovieTickets(calneToState.getTickets(),
                        calneToState.getSelectedTickets(),
                        checkoutPresenter.getCinema().getName(),
                        checkoutPresenter.getMovie().getTitle(),
                        checkoutPresenter.getMovie().getGenre(),
                        checkoutPresenter.getSession().getLanguages().size() > 0 ? checkoutPresenter.getSession().getLanguages().get(0) : null,
                        checkoutPresenter.getMovie().isNewRelease() ? "Estreno" : checkoutPresenter.getMovie().isPreSale() ? "Preventa" : checkoutPresenter.getMovie().getFestival(),
                        checkoutPresenter.getMovie().getRatingDescription(),
                        checkoutPresenter.getSession().getFormats(),
                        checkoutPresenter.getSession().getDate(),
                        checkoutPresenter.getSession().getTime(),
                        checkoutPresenter.getMovie().getId());

                // The wait shown above stays until a later event closes it, such as the AddResult
                // failure handler.
                model.addTickets(
                        calneToState.getSession().getCinemaId(),
                        calneToState.getSession().getSessionId(),
                        calneToState.getOrderId(),
                        calneToState.getSeats(),
                        calneToState.getTickets(), calneToState.getSelectedTickets());
            }
        } else {
            cartHost.showNoInternetDialog();
        }
    }

    @Subscribe
    public void onEnableCencosudTickets(EnableCencosudTicketsEvent event) {
        // Resets the view's ticket list when the event arrives, as long as a view is set.
        if (view != null) {
            view.resetTickets();
        }
    }

    @Subscribe
    public void onRequestValidateCencosudCard(Label event) {
        Activity activity = view.getActivity();
        if (activity == null) return;

        // The event's text is passed for card validation only while the view is attached to an
        // activity.
        model.validateCencosudCard(event.getText());
    }

    @Subscribe
    public void onVouchersUpdate(VouchersUpdateEvent event) {
        // Repeats the recomputation in modifyTicketsAmount, without updating the seat count, the
        // total or the amount.
        model.setAddedTickets(view.getTotalQuantity() + cartHost.getCalneToState().getTicketCount());
        view.setTicketsEnabled(model.hasPendingTickets());
        cartHost.setTimerVisible(!model.hasPendingTickets());
    }

    @Subscribe
    public void onVouchersPointUpdate(VouchersPointUpdateEvent event) {
        // The stored amount becomes the view's price factor before the tickets are redrawn.
        view.setPriceFactor(cartHost.getCalneToState().getAmount());
        view.refreshTickets();
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        if (event.getClassName().equalsIgnoreCase(model.getClass().getSimpleName())) {

            if (isWaitShowing()) {
                hideWait();
            }

            FragmentActivity activity = view.getActivity();

            if (activity == null) return;

            showTimeoutDialog(activity);
        }
    }
}
