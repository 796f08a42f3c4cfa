/*
 * Handles payment with saved cards in a CalneToPresenter host. The card list is read from
 * AppPreferences. Card events open a CVV dialog (which selects the card), a delete confirmation,
 * or AddNewCardActivity, which returns through handleActivityResult with request code 102. The
 * next button pays with the selected card. For option 2 of a new card, pendingCvv and savedCard
 * carry the entered CVV until onActionCardDataReceived pays with the returned card. A completed
 * order gets concession names filled in from the booking tabs, is tracked, and starts
 * OrderConfirmationActivity before this activity finishes. Errors clear the selection and show a
 * dialog.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPreferences;

import app.util.BookingState;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.AddNewCardActivity;
import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.chile.R;
import com.torvelor.fragments.InputCvvDialogFragment;
import com.torvelor.mvp.views.fragments.PaymentOneClickView;
import com.torvelor.network.models.NewCard;
import com.torvelor.network.models.SavedCard;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.network.models.responses.PaymentInfoCollection;

import java.util.ArrayList;
import java.util.List;

import app.events.CardDataReceivedEvent;
import app.events.CompleteOrderErrorEvent;
import app.events.CompleteOrderEvent;
import app.events.SavedCardPosition;
import app.events.Title;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.CalneToPresenter;
import app.checkout.CheckoutPresenter;
import app.checkout2.CardPaymentPresenter;
import app.checkout2.SavedCardPresenter;

public class PaymentOneClickPresenter extends AppNavigator {

    private SavedCardPresenter interactor;
    private PaymentOneClickView view;
    private CalneToPresenter buyView;
    /**
     * The card to pay with; null means nothing is selected. It is set by the CVV dialog or option
     * 2, and reset by clearSelection.
     */
    private SavedCard savedCard;
    /**
     * True only after option 2 starts addNewCard; it tells onActionCardDataReceived to pay once
     * the card comes back.
     */
    private boolean pendingCvv;

    public PaymentOneClickPresenter(SavedCardPresenter interactor, PaymentOneClickView view, ActivityPresenter activityPresenter) {
        super(interactor, view, activityPresenter);
        this.interactor = interactor;
        this.view = view;
        // The cast requires the host presenter to be a CalneToPresenter.
        this.buyView = (CalneToPresenter) this.activityPresenter;
        this.buyView.setCurrentStep(R.string.payment_btn_continue);
        // The timer stays hidden until a CVV is entered, when showCvvDialog turns it back on.
        this.buyView.setTimerVisible(false);

        pendingCvv = false;
        setTitle(R.string.payment_title);

        // Dismisses any wait indicator still showing before the card list is drawn.
        if(isWaitShowing()) { hideWait(); }
        refreshCards();

        BookingState bookingState = buyView.getCalneToState();
        CheckoutPresenter checkoutPresenter = (CheckoutPresenter) buyView.getParentPresenter();
        // Language is the session's first language, or null if it has none. The release label is
        // "Estreno" for new releases, "Preventa" for presales, and otherwise the festival value.
        PurchaseAnalytics.MovieCheckoutTracking.trackMovieFunnelPayment(bookingState.getTickets(),
                bookingState.getSelectedTickets(), bookingState.getConcessionTabs(),
                checkoutPresenter.getCinema().getName(), checkoutPresenter.getMovie().getTitle(),
                checkoutPresenter.getMovie().getGenre(), checkoutPresenter.getSession().getLanguages().size()>0?(String) checkoutPresenter.getSession().getLanguages().get(0):null,
                checkoutPresenter.getMovie().isNewRelease() ? "Estreno" : checkoutPresenter.getMovie().isPreSale() ? "Preventa" : checkoutPresenter.getMovie().getFestival(),
                checkoutPresenter.getMovie().getRatingDescription(), checkoutPresenter.getSession().getFormats(),
                checkoutPresenter.getSession().getDate(), checkoutPresenter.getSession().getTime(),
                checkoutPresenter.getMovie().getId());
    }


    /**
     * A card is selected only when a CVV is entered. Cancelling keeps the previous selection. The
     * CVV is written onto the card object received with the event.
     */
    private void showCvvDialog(SavedCard card, int position) {
        InputCvvDialogFragment dialog = InputCvvDialogFragment.newInstance();

        dialog.setListener(new InputCvvDialogFragment.OnCvvListener() {
            @Override
            public void onCvvEntered(String cvv) {

                savedCard = card;
                savedCard.setCvv(cvv);
                view.updateCard(position, cvv);
                buyView.setTimerVisible(true);
            }

            @Override
            public void onCancel() { }
        });

        FragmentActivity activity = view.getActivity();
        // Without an attached activity the dialog is not shown and nothing is selected.
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), InputCvvDialogFragment.class.getSimpleName());
        }
    }

    @Subscribe
    public void onAuxEvet(SavedCardPosition event) {

        // The event total chooses the action: 0 asks for a CVV, 1 confirms deletion, 2 opens the
        // add-card screen. Any other value does nothing.
        switch (event.getTotal()) {
            case 0 : {
                showCvvDialog(event.getCard(), event.getIndex());
                return;
            }
            case 1 : {
                confirmDelete(event.getCard());
                return;
            }
            case 2 : {
                openAddCard();
                return;
            }
        }
    }

    private void confirmDelete(SavedCard card) {
        String text = "¿Desea eliminar la tarjeta "+card.getDigits()+"?";

        // Confirming removes the card. Cancelling only calls hideDialog.
        showAlertDialog("Eliminar Tarjeta", text, "Continuar", "Cancelar", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
                removeCard(card);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });
    }

    private void removeCard(SavedCard card) {
        // The selection is cleared and the list refreshed before the request, so a deleted card
        // cannot stay selected.
        clearSelection();
        showWait();

        interactor.fetchSavedCard(card.getPayerId(), card.getCreditCardTokenId());
    }

    private void openAddCard() {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, AddNewCardActivity.class);
        // Request code 102 must match the check in handleActivityResult or the result is treated
        // as cancelled.
        activity.startActivityForResult(intent, 102);
    }


    /**
     * option 1 only adds the card. Option 2 adds it and pays once the add succeeds. Option 3 pays
     * without calling addNewCard. Other values, including the default 0, only call showWait.
     */
    private void handleNewCardResult(NewCard newCard, int option) {
        showWait();

        switch (option) {
            case 1 : {
                // With pendingCvv false, the add response only refreshes the list and hides the
                // wait indicator.
                pendingCvv = false;
                // No se toma en cuenta el CVV, solo se agrega la tarjeta.
                interactor.addNewCard(newCard.getPayerId(), newCard.getName(), newCard.getIdentificationNumber(), newCard.getPaymentMethod(), newCard.getNumber(), newCard.getExpirationDate());
                return;
            }
            case 3 : {
                pendingCvv = false;
                // Se paga directamente con la tarjeta ingresada.
                String orderId = buyView.getCalneToState().getOrderId();
                // The card is built with the entered CVV and paid directly, with no saved-card
                // step in between.
                SavedCard card = new SavedCard(newCard.getPayerId(), newCard.getName(), newCard.getIdentificationNumber(),
                        newCard.getPaymentMethod(), newCard.getNumber(), newCard.getExpirationDate(), newCard.getCvv(), null);
                interactor.payWithSavedCard(card, orderId);
                return;
            }
            case 2 : {
                // The CVV is kept in savedCard because onActionCardDataReceived copies it onto the
                // card returned by the add call.
                pendingCvv = true;
                // Se agrega la tarjeta y se guarda el CVV para pagar al recibir la respuesta.
                savedCard = new SavedCard(newCard.getPayerId(), newCard.getName(), newCard.getIdentificationNumber(),
                        newCard.getPaymentMethod(), newCard.getNumber(), newCard.getExpirationDate(), newCard.getCvv(), null);
                interactor.addNewCard(newCard.getPayerId(), newCard.getName(), newCard.getIdentificationNumber(), newCard.getPaymentMethod(), newCard.getNumber(), newCard.getExpirationDate());
                return;
            }
        }
    }

    private void refreshCards() {
        // Reads the stored cards on every call, so the list reflects changes written to
        // preferences; the list must be non-null for isEmpty.
        List<SavedCard> cards = AppPreferences.getSavedCards();
        this.view.setNoCardsVisible(cards.isEmpty());
        this.view.showSavedCards(cards);
    }

    @Subscribe
    public void onNextButton(Title event) {
        // Title events from CardPaymentPresenter belong to the card-entry flow and are ignored
        // here.
        if (event.getSource().equalsIgnoreCase(CardPaymentPresenter.class.getSimpleName())) { return; }

        // Without a selected card, only an error dialog is shown and no payment request is made.
        if (this.savedCard == null) {

            showAlertDialog("ERROR", "Debe seleccionar una tarjeta", "", "ACEPTAR", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            });

            return;
        }

        showWait();

        String orderId = buyView.getCalneToState().getOrderId();
        interactor.payWithSavedCard(this.savedCard, orderId);
    }

    @Subscribe
    public void onActionCardDataReceived(CardDataReceivedEvent event) {

        // A non-zero status is a failure: the pending payment is dropped, the selection cleared,
        // and the message shown, or a generic one when the message is empty.
        if (event.getStatusCode() != 0) {
            pendingCvv = false;

            this.clearSelection();

            hideWait();

            showAlertDialog("ERROR", !TextUtils.isEmpty(event.getErrorMessage()) ? event.getErrorMessage() : "Ha ocurrido un error", "", "ACEPTAR", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            });

            return;
        }


        // Nothing to pay: for example after option 1 only adds a card, the list is refreshed and
        // the wait indicator hidden.
        if (!pendingCvv || savedCard == null) {
            this.clearSelection();

            hideWait();
            return;
        }

        // Pays with the card from the response, carrying over the CVV kept from the form;
        // pendingCvv and savedCard are left as they are here.
        SavedCard finalToPay = event.getCard();
        finalToPay.setCvv(savedCard.getCvv());

        String orderId = buyView.getCalneToState().getOrderId();
        interactor.payWithSavedCard(finalToPay, orderId);
    }

    private void clearSelection() {
        this.savedCard = null;
        refreshCards();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras;
        // Any other request code, a cancelled result or missing data clears the selection, so
        // backing out of the add screen also drops a previously chosen card.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            extras = data.getExtras();
            NewCard newCard = (NewCard) extras.get("RESULT_SAVED_CARD");
            // A missing option extra defaults to 0, which only shows the wait indicator in
            // handleNewCardResult.
            int option = data.getIntExtra("RESULT_OPTION_SELECTED", 0);

            handleNewCardResult(newCard, option);
        } else {
            clearSelection();
        }

        // Always reports the result as not consumed.
        return false;
    }

    @Subscribe
    public void onCompleteOrder(CompleteOrderEvent event) {
        this.hideWait();

        OrderResponse completedOrder = event.getResponse().getGetOrderResponseInfo().getOrder();
        // Names are filled in and stored back into the event before the activity check, so the
        // response is updated even when the view is detached.
        completedOrder = fillConcessionNames(completedOrder, buyView.getCalneToState().getConcessionTabs());
        event.getResponse().getGetOrderResponseInfo().setOrder(completedOrder);

        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        PurchaseAnalytics.SessionTracking.trackSession("Funnel de películas - Gracias");
        BookingState bookingState = buyView.getCalneToState();

        CheckoutPresenter checkoutPresenter = (CheckoutPresenter) buyView.getParentPresenter();

        String displayCardNumber = "";
        String cardType = "";
        int paymentVal = 0;

        // The fields are read in order and a failure keeps what was set. If the payment list is
        // empty, get(0) throws after the transaction id is read, so cardType stays "" and
        // paymentVal stays 0.
        try {
            displayCardNumber = event.getResponse().getPayUResponseInfo().getTransactionResponse().getTransactionId();
            cardType = ((PaymentInfoCollection) event.getResponse().getCompleteOrderResponseInfo().getPaymentInfoCollection().get(0)).getCardType();
            paymentVal = ((PaymentInfoCollection) event.getResponse().getCompleteOrderResponseInfo().getPaymentInfoCollection().get(0)).getPaymentValueCents();
        }catch (Exception e){
            // se conservan los valores obtenidos hasta el fallo
        }

        PurchaseAnalytics.MovieCheckoutTracking.trackMovieFunnelPurchase(bookingState.getTickets(),
                bookingState.getSelectedTickets(), bookingState.getConcessionTabs(),
                checkoutPresenter.getCinema().getName(), checkoutPresenter.getMovie().getTitle(),
                checkoutPresenter.getMovie().getGenre(), checkoutPresenter.getSession().getLanguages().size()>0?(String) checkoutPresenter.getSession().getLanguages().get(0):null,
                checkoutPresenter.getMovie().isNewRelease() ? "Estreno" : checkoutPresenter.getMovie().isPreSale() ? "Preventa" : checkoutPresenter.getMovie().getFestival(),
                checkoutPresenter.getMovie().getRatingDescription(), checkoutPresenter.getSession().getFormats(),
                checkoutPresenter.getSession().getDate(), checkoutPresenter.getSession().getTime(), displayCardNumber, cardType,
                paymentVal, checkoutPresenter.getMovie().getId());

        Intent intent = new Intent(activity, OrderConfirmationActivity.class);
        // The confirmation screen must read these keys exactly as written here, including the
        // trailing space in two of them.
        intent.putExtra("COMPLETE_ORDER_KEY ", event.getResponse());
        intent.putExtra("COMPLETE_ORDER_CINEMA_NAME", this.buyView.getCinemaNameOnly());
        intent.putExtra("COMPLETE_ORDER_AREA_NAME ", this.buyView.getCinemaName());
        intent.putExtra("COMPLETE_ORDER_FORMATS_AND_LANGUAGES", this.buyView.getFormatsAndLanguages());
        intent.putExtra("COMPLETE_ORDER_ACCUMULATED_POINTS", this.buyView.getAccumulatedPoints());
        activity.startActivity(intent);
        // Finishing this activity means back navigation from the confirmation does not return to
        // payment.
        activity.finish();
    }

    @Subscribe
    public void onCompleteOrderError(CompleteOrderErrorEvent event) {
        this.hideWait();
        this.clearSelection();

        String title;
        String message;
        View.OnClickListener listener;

        // A non-empty error code wins. Otherwise status -2 with the message "INVALID_CARD", in any
        // case, gives the invalid-card text. Anything else shows the status in the title, for
        // example "Error (500)".
        if (event.getErrorCode() != null && !event.getErrorCode().isEmpty()) {
            message = "La transacción no se pudo completar.\n" + "(" + event.getErrorCode() + ": "+event.getErrorMessage()+")";
            title = "Error de Pago";

            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            };
        } else if (event.getStatusCode() == -2 && event.getErrorMessage().equalsIgnoreCase("INVALID_CARD")) {

            title = "Tarjeta Invalida";
            message = "El número de tarjeta o los datos ingresados no son válidos, la transacción no se pudo completar.\n";
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            };
        } else {
            title = "Error ("+event.getStatusCode()+")";
            message = "La transacción no se pudo completar.\n";
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            };
        }

        showAlertDialog(title, message, "", "Cerrar", null, listener);
    }

    /**
     * Each concession in the order is checked against every item of every category of every tab.
     * Ids are compared ignoring case, so "abc" matches "ABC". A later match overwrites an earlier
     * one. The same object is returned, changed in place, and a null or empty list on either side
     * leaves it untouched.
     */
    private OrderResponse fillConcessionNames(OrderResponse orderResponse, ArrayList<ExpandableConcessionTabs> tabs) {

        if (orderResponse.getConcessions() != null
                && !orderResponse.getConcessions().isEmpty()
                && tabs != null && !tabs.isEmpty()) {

            for (ConcessionResponse concession : orderResponse.getConcessions()) {
                for (ExpandableConcessionTabs tab : tabs) {
                    for (ExpandableConcessionItem category : tab.getItems()) {

                        for (ConcessionItems item : category.getItems()) {
                            if (concession.getItemId().equalsIgnoreCase(item.getId())) {
                                concession.setName(item.getDescription());
                                concession.setDescription(item.getExtendedDescription());
                            }
                        }
                    }
                }
            }
        }

        return orderResponse;
    }
}
