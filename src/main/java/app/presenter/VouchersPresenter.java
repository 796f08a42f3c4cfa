/*
 * Manages voucher redemption inside a checkout whose shared state lives in the host
 * CalneToPresenter's CalneToState: selected tickets, ticket count, point amount, session, order
 * and seats. A typed or scanned code is checked against the codes already selected, then sent to
 * the interactor. Returned tickets are checked against the seat count and the point balance before
 * being added. Adding or removing a voucher recomputes the ticket count, refreshes the total and
 * posts VouchersUpdateEvent. VouchersPointUpdateEvent is posted when a voucher's point cost is
 * deducted from or refunded to the amount.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.CalneToPresenter;
import app.checkout2.VoucherModel;
import app.events.CloseSoftKeyboardEvent;
import app.events.Alias;
import app.events.VouchersPointUpdateEvent;
import app.events.TicketList;
import events.VoucherCodeEvent;
import app.events.VouchersUpdateEvent;
import app.events.VouchersHolder;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.VouchersView;
import com.torvelor.network.models.tickets.Ticket;

import java.util.ArrayList;

public class VouchersPresenter extends AppNavigator {
    VouchersView view;
    VoucherModel interactor;
    ActivityPresenter router;
    private CalneToPresenter cartSession;

    public VouchersPresenter(VoucherModel interactor, VouchersView view,
                             ActivityPresenter activityPresenter) {
        super(interactor, view, activityPresenter);
        this.interactor = interactor;
        this.view = view;
        this.router = activityPresenter;
        // The host must be a CalneToPresenter; router and cartSession refer to the same object.
        this.cartSession = (CalneToPresenter)activityPresenter;

        // When the shared state already holds tickets, they are shown again and the count and
        // total are recomputed from them.
        if(cartSession.getCalneToState().getSelectedTickets() != null
                && !cartSession.getCalneToState().getSelectedTickets().isEmpty()) {
            this.view.showVouchers(cartSession.getCalneToState().getSelectedTickets());

            cartSession.getCalneToState()
                    .setTicketCount(countTickets(cartSession.getCalneToState().getSelectedTickets()));
            cartSession.refreshTotal();
        }
    }

    /**
     * Obtain the total amount of tickets, counting each ticket of a package
     * @param tickets an {@link ArrayList} containing {@link Ticket} objects
     *
     * @return the total amount of tickets
     */
    private int countTickets(final ArrayList<Ticket> tickets) {
        // A package ticket counts as its package quantity and a plain one, with quantity 0, counts
        // as 1. Example: one plain ticket plus a package of 4 gives 5.
        int ticketCount = 0;

        for (final Ticket ticket : tickets) {
            ticketCount += ticket.getPackageTicketsQuantity() == 0
                    ? 1
                    : ticket.getPackageTicketsQuantity();
        }

        return ticketCount;
    }

    /**
     * Called when a no internet Dialog is dismissed by the user
     *
     * @param dialogInterface the no internet dialog tapped by the user
     */
    private void dismissNoInternet(View dialogInterface) {
        hideDialog();
    }

    /**
     * Called when a voucher error Dialog is dismissed by the user
     *
     * @param dialogInterface the error dialog tapped by the user
     */
    private void dismissError(View dialogInterface) {
        hideDialog();
    }


    @Subscribe
    public void onAddButtonClick(VoucherCodeEvent voucherCodeEvent) {
        // The keyboard is closed through the bus before any dialog can appear.
        getEventBus().post(new CloseSoftKeyboardEvent());

        final ArrayList<Ticket> ticketList = cartSession.getCalneToState().getSelectedTickets();
        boolean ticketAlreadyAdded = false;
        // Codes are compared ignoring case. A match shows the already-added dialog and no request
        // is made.
        if(ticketList != null && !cartSession.getCalneToState().getSelectedTickets().isEmpty()) {
            for(final Ticket ticket : cartSession.getCalneToState().getSelectedTickets()) {
                if(ticket.getVoucherId().equalsIgnoreCase(voucherCodeEvent.getCode())) {
                    ticketAlreadyAdded = true;
                    showAlertDialog("Atención",
                            "El código que has ingresado ya se encuentra agregado en tu orden.\n",
                            "",
                            "Aceptar",
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideDialog();
                                }
                            });
                }
            }
        }

        if(!ticketAlreadyAdded) {
            PurchaseAnalytics.MovieDetailTracking.trackSeats("click_screen_tickets",
                    "canjear", "",
                    null, "", null,
                    "", null);

            // The wait indicator shown here is hidden in onVouchersReceived or onVouchersError.
            showWait();
            // The request combines the session id, cinema id and order id from the shared state
            // with the entered code.
            interactor.requestVoucher(cartSession.getCalneToState().getSession().getSessionId(),
                    cartSession.getCalneToState().getSession().getCinemaId(),
                    cartSession.getCalneToState().getOrderId(),
                    voucherCodeEvent.getCode());
        }
    }

    @Subscribe
    public void onRemoveVoucherClick(Alias voucherCodeEvent) {
        if(cartSession.getCalneToState().getSelectedTickets() != null
                && !cartSession.getCalneToState().getSelectedTickets().isEmpty()) {
            Ticket ticketToRemove = null;
            // Matching ignores case. The view always drops its last voucher row, and if several
            // tickets match, the last one found is removed.
            for(final Ticket ticket : cartSession.getCalneToState().getSelectedTickets()) {
                if(ticket.getVoucherId().equalsIgnoreCase(voucherCodeEvent.getValue())) {
                    view.removeLastVoucherView();

                    ticketToRemove = ticket;
                }
            }

            if(ticketToRemove != null) {
                cartSession.getCalneToState().getSelectedTickets().remove(ticketToRemove);

                cartSession.getCalneToState()
                        .setTicketCount(countTickets(cartSession.getCalneToState().getSelectedTickets()));
                cartSession.refreshTotal();

                getEventBus().post(new VouchersUpdateEvent());

                // A removed voucher's point cost is refunded. Example: amount 100 and a cost of 40
                // leave 140.
                if(ticketToRemove.getLoyaltyPointsCost() > 0) {
                    cartSession.getCalneToState().setAmount(
                            cartSession.getCalneToState().getAmount() + ticketToRemove.getLoyaltyPointsCost());
                    getEventBus().post(new VouchersPointUpdateEvent());
                }
            }
        }
    }

    @Subscribe
    public void onVouchersError(final VouchersHolder errorResponse) {
        final Activity activity = view.getActivity();
        if (activity == null)
            return;

        hideWait();
        // Response code -101 selects the no-internet title, message and handler together. A null
        // response or any other code shows the incorrect-code message.
        showAlertDialog(
                errorResponse.getResponse() != null
                        && errorResponse.getResponse().getResponseCode() == -101
                        ? "Sin Internet"
                        : "Atención",
                errorResponse.getResponse() != null
                        && errorResponse.getResponse().getResponseCode() == -101
                        ? activity.getString(R.string.st_message_no_internet)
                        : "Código de voucher incorrecto.",
                "",
                activity.getString(R.string.accept),
                null,
                errorResponse.getResponse() != null
                        && errorResponse.getResponse().getResponseCode() == -101
                        ? (View.OnClickListener) this::dismissNoInternet
                        : (View.OnClickListener) this::dismissError);
    }

    @Subscribe
    public void onVouchersReceived(final TicketList ticketList) {
        // Voucher tickets plus the concession and upsell counts must not exceed the selected
        // seats. Example: 2 seats, a package of 2 and 1 concession give 3 > 2, so the voucher is
        // rejected.
        if(countTickets(ticketList.getTickets()) + PurchaseAnalytics.getConcessionCount()
                + PurchaseAnalytics.getUpsellCount() > cartSession.getCalneToState().getSeats().size()) {
            showAlertDialog("Atención",
                    "La cantidad de tickets de tu voucher supera la cantidad de butacas seleccionadas.",
                    "",
                    "Aceptar",
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.clearCodeInput();
                            hideDialog();
                        }
                    });
        } else {
            for(final Ticket ticket : ticketList.getTickets()) {
                // A ticket is accepted when it costs no points or the current amount covers its
                // cost. Example: amount 100 against a cost of 150 shows the insufficient-points
                // dialog.
                if(ticket.getLoyaltyPointsCost() <= 0
                        || cartSession.getCalneToState().getAmount() >= ticket.getLoyaltyPointsCost()) {
                    view.showVouchers(ticketList.getTickets());
                    // The received list becomes the selection when none exists yet; otherwise it
                    // is appended.
                    if(cartSession.getCalneToState().getSelectedTickets() == null) {
                        cartSession.getCalneToState().setSelectedTickets(ticketList.getTickets());
                    } else {
                        cartSession.getCalneToState().addSelectedTickets(ticketList.getTickets());
                    }

                    cartSession.getCalneToState()
                            .setTicketCount(countTickets(cartSession.getCalneToState().getSelectedTickets()));
                    cartSession.refreshTotal();

                    view.clearCodeInput();

                    getEventBus().post(new VouchersUpdateEvent());

                    // The cost is deducted after the ticket is added. Example: amount 100 and a
                    // cost of 40 leave 60.
                    if(ticket.getLoyaltyPointsCost() > 0) {
                        cartSession.getCalneToState().setAmount(
                                cartSession.getCalneToState().getAmount() - ticket.getLoyaltyPointsCost());
                        getEventBus().post(new VouchersPointUpdateEvent());
                    }
                } else {
                    showAlertDialog("Puntos Insuficientes",
                            "No se pudo canjear el código.\nLos puntos acumulados no son suficientes para cubrir el costo del voucher.",
                            "",
                            "Aceptar",
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    view.clearCodeInput();
                                    hideDialog();
                                }
                            });
                }
            }
        }

        // Runs after every outcome, clearing the wait shown in onAddButtonClick.
        hideWait();
    }

    /**
     * Called when the onActivityResult method on the hosting activity is called
     *
     * @param requestCode request code of the finished activity
     * @param resultCode  result code of the finished activity
     * @param data        holds the result from the QR scanner
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 200 with RESULT_OK is handled. The scanned string goes through the
        // same path as a typed code, and the wait is hidden in every case.
        if (requestCode == 200
                && resultCode == Activity.RESULT_OK) {
            onAddButtonClick(new VoucherCodeEvent(
                    data.getStringExtra("result_scanner")));
        }
        hideWait();
    }
}
