/*
 * Runs the concessions payment step with saved cards. It lists cards stored in preferences and
 * reacts to bus events for card actions: entering a CVV, confirming a delete, or adding a card.
 * When the next-button title event arrives, it submits the order through the payment interactor. A
 * completion event copies concession names from the view's tabs into the order, records analytics
 * and opens the confirmation screen. Failure events reset the selection and show an alert.
 * selectedCard is the shared state: it is set only after a CVV is entered, which also enables
 * submit, and it is cleared on delete or failure.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.ConcessionsPaymentView;
import app.checkout.MemberCheckPresenter;
import app.checkout2.CardPaymentPresenter;
import app.checkout2.CheckoutPresenter;
import app.events.CardDataReceivedEvent;
import app.events.CompleteOrderErrorEvent;
import app.events.CompleteOrderEvent;
import app.events.SavedCardPosition;
import app.events.Title;
import app.prefs.AppPreferences;
import app.util.AccountHelper;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.AddNewCardActivity;
import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.fragments.InputCvvDialogFragment;
import com.torvelor.mvp.views.fragments.ConcessionsPaymentOneClickView;
import com.torvelor.network.models.SavedCard;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;

import java.util.ArrayList;
import java.util.List;

public class ConcessionsPaymentPresenter extends AppNavigator {

    /**
     * Card chosen for payment with its CVV attached; null means nothing is ready, and onNextButton
     * then shows an alert instead of submitting.
     */
    private SavedCard selectedCard;
    private CardPaymentPresenter paymentInteractor;
    private ConcessionsPaymentOneClickView oneClickView;
    private ConcessionsPaymentView concessionsView;
    /**
     * Gates whether a successful card-data event goes on to completeOrder; it is false after
     * construction and is reset to false on any failed card-data event.
     */
    private boolean awaitingCvv;

    public ConcessionsPaymentPresenter(CardPaymentPresenter interactor, ConcessionsPaymentOneClickView view, ActivityPresenter activity) {
        super(interactor, view, activity);

        paymentInteractor = interactor;
        oneClickView = view;
        // The presenter kept by the superclass must implement ConcessionsPaymentView, or
        // construction fails with a ClassCastException.
        concessionsView = (ConcessionsPaymentView) activityPresenter;

        concessionsView.setPaymentMethod(R.string.payment_btn_continue);
        // Submit stays disabled until a CVV is entered in showCvvDialog.
        concessionsView.setSubmitEnabled(false);
        awaitingCvv = false;

        // Dismisses a wait indicator left over from an earlier step before the card list is drawn.
        if (isWaitShowing()) {
            hideWait();
        }
        refreshCards();

        // The response handler must be a MemberCheckPresenter with a cinema, or this cast and
        // chain throw during construction.
        PurchaseAnalytics.CandyCheckoutTracking.trackCheckoutStep(concessionsView.getConcessionTabs(), ((MemberCheckPresenter) concessionsView.getResponseHandler()).getCinema().getName());
    }

    /**
     * Clears the selection and refreshes the list, then asks the interactor to delete the card by
     * payer id and token id.
     */
    private void submitSavedCard(SavedCard card) {
        clearSelectedCard();
        // The wait shown here is hidden in the card-data handler below, on both success and
        // failure.
        showWait();
        paymentInteractor.loadSavedCard(card.getPayerId(), card.getCreditCardTokenId());
    }

    private void openAddCardScreen() {
        Activity activity = oneClickView.getActivity();
        // With no attached activity the add-card screen is silently not opened.
        if (activity == null) return;

        //Start Add new card activity
        Intent intent = new Intent(activity, AddNewCardActivity.class);
        // The result returns to the activity's onActivityResult under request code 102.
        activity.startActivityForResult(intent, 102);
    }

    private void refreshCards() {
        // Re-read from preferences on every call, so changes stored elsewhere show up; an empty
        // list also shows the no-cards placeholder.
        List<SavedCard> cards = AppPreferences.getSavedCards();
        oneClickView.setNoCardsVisible(cards.isEmpty());
        oneClickView.setSavedCards(cards);
    }

    /**
     * Copies name and description from the catalog into each concession of the order, matching ids
     * case-insensitively across every tab, group and item. Example: order item "ab1" matching
     * catalog item "AB1" takes its description as name and its extended description as
     * description. If several catalog items match, the last one wins. The same order object is
     * mutated and returned, unchanged when either list is null or empty.
     */
    private OrderResponse mergeConcessionNames(OrderResponse order, ArrayList<ExpandableConcessionTabs> list) {
        if (order.getConcessions() != null && !order.getConcessions().isEmpty() && list != null  && !list.isEmpty()) {
            for(ConcessionResponse candy : order.getConcessions()) {
                for(ExpandableConcessionTabs tab : list) {
                    for(ExpandableConcessionItem child : tab.getItems()) {
                        for(ConcessionItems item : child.getItems()) {
                            if(candy.getItemId().equalsIgnoreCase(item.getId())) {
                                candy.setName(item.getDescription());
                                candy.setDescription(item.getExtendedDescription());
                            }
                        }
                    }
                }
            }
        }

        return order;
    }

    /**
     * Also redraws the list from stored data, so any CVV alias shown through updateCardAlias is
     * replaced.
     */
    private void clearSelectedCard() {
        selectedCard = null;
        refreshCards();
    }

    /**
     * "Continuar" closes the dialog and runs submitSavedCard; "Cancelar" only closes it.
     */
    private void showDeleteCardDialog(final SavedCard card) {
        showAlertDialog("Eliminar Tarjeta", "¿Desea eliminar la tarjeta " + card.getDigits() + "?", "Continuar", "Cancelar", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
                submitSavedCard(card);
            }
        },

        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });
    }

    /**
     * Selection and submit enablement change only when a CVV is entered; cancelling keeps any
     * previous selection. The dialog is shown only while the view has an activity.
     */
    private void showCvvDialog(final SavedCard card, final int index) {
        InputCvvDialogFragment addCardDialog = InputCvvDialogFragment.newInstance();
        addCardDialog.setListener(new InputCvvDialogFragment.OnCvvListener() {
            @Override
            public void onCvvEntered(String cvv) {
                selectedCard = card;
                selectedCard.setCvv(cvv);
                oneClickView.updateCardAlias(index, cvv);
                concessionsView.setSubmitEnabled(true);
            }

            @Override
            public void onCancel() {

            }
        });

        if (oneClickView.getActivity() != null) {
            addCardDialog.show(
                oneClickView.getActivity().getSupportFragmentManager(),
                InputCvvDialogFragment.class.getSimpleName()
            );
        }
    }

    /**
     * Status 0 is treated as success. The order is completed only if awaitingCvv is set and a card
     * is selected; otherwise the selection is just cleared. Any other status clears state and
     * shows the event's message, or a generic Spanish text when it is empty.
     */
    @Subscribe
    public void onActionCardDataReceived(CardDataReceivedEvent event) {
        if (event.getStatus() == 0) {
            if(awaitingCvv && selectedCard != null) {
                //Sets correct CVV
                event.getCard().setCvv(selectedCard.getCvv());

                //Add user session id
                String userSessionId = concessionsView.getUserSessionId();
                paymentInteractor.completeOrder(event.getCard(), userSessionId);
            } else {
                clearSelectedCard();
                hideWait();
            }
        } else {
            awaitingCvv = false;
            clearSelectedCard();
            hideWait();
            showAlertDialog(
                "ERROR",
                !TextUtils.isEmpty(event.getMessage()) ? event.getMessage() : "Ha ocurrido un error",
                "", "ACEPTAR",null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog();
                    }
                }
            );
        }
    }

    /**
     * The total field serves as the action code: 0 asks for the CVV of the card at index, 1
     * confirms deletion and 2 opens the add-card screen. Other values are ignored.
     */
    @Subscribe
    public void onAuxEvet(SavedCardPosition event) {
        switch (event.getTotal()) {
            case 0:
                showCvvDialog(event.getCard(), event.getIndex());
                break;
            case 1:
                showDeleteCardDialog(event.getCard());
                break;
            case 2:
                openAddCardScreen();
                break;
        }
    }

    @Subscribe
    public void onCompleteOrder(CompleteOrderEvent event) {
        hideWait();

        // The merge happens before the activity check, so the event's order is updated even when
        // the view is detached.
        OrderResponse order = mergeConcessionNames(event.getCompleteOrder().getGetOrderResponseInfo().getOrder(), concessionsView.getConcessionTabs());
        event.getCompleteOrder().getGetOrderResponseInfo().setOrder(order);

        Activity activity = oneClickView.getActivity();
        // When detached, nothing is tracked or navigated after the merge.
        if (activity == null) return;

        PurchaseAnalytics.SessionTracking.trackSession("Funnel de dulcería - Gracias");

        // Defaults sent to analytics when the lookups below fail.
        String transactionId = "", cardType = "";
        int paymentValueCents = 0;

        // Any exception, such as a null in the chain or an empty payment collection, keeps the
        // defaults. Card type and value are read only after the transaction id succeeds, and a
        // failure there keeps the transaction id already read.
        try {
            transactionId = event.getCompleteOrder().getPayUResponseInfo().getTransactionResponse().getTransactionId();

            // card data is only read when the transaction id is present
            try {
                cardType = event.getCompleteOrder().getCompleteOrderResponseInfo().getPaymentInfoCollection().get(0).getCardType();
                paymentValueCents = event.getCompleteOrder().getCompleteOrderResponseInfo().getPaymentInfoCollection().get(0).getPaymentValueCents();
            } catch(Exception e) {}
        } catch(Exception e) {}

        PurchaseAnalytics.CandyCheckoutTracking.trackPurchaseConfirmed(concessionsView.getConcessionTabs(), ((MemberCheckPresenter) concessionsView.getResponseHandler()).getCinema().getName(), transactionId, cardType, paymentValueCents);

        Intent intent = new Intent(activity, OrderConfirmationActivity.class);
        // The confirmation screen must read these extras with identical key strings, trailing
        // spaces included.
        intent.putExtra("COMPLETE_ORDER_KEY ", event.getCompleteOrder());
        intent.putExtra("COMPLETE_ORDER_CINEMA_NAME", concessionsView.getCinema().getCapitalizedName());
        intent.putExtra("COMPLETE_ORDER_AREA_NAME ", "");
        intent.putExtra("COMPLETE_ORDER_FORMATS_AND_LANGUAGES", "");
        // Points are added only when an account exists on the device.
        if (AccountHelper.hasAccount(activity))
            intent.putExtra("COMPLETE_ORDER_ACCUMULATED_POINTS", BaseApplication.getInstance().getCurrentUser().getRemainingPoints());
        activity.startActivity(intent);
        // Finishing removes the payment screen, so back navigation skips it.
        activity.finish();
    }

    @Subscribe
    public void onCompleteOrderError(CompleteOrderErrorEvent event) {
        hideWait();
        clearSelectedCard();
        PurchaseAnalytics.CandyCheckoutTracking.trackPaymentError();

        String title;
        String content = "La transacción no se pudo completar.\n";
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        };

        // An error code takes precedence. For example, code "51" with message "X" yields "Error de
        // Pago" and "(51: X)". Next comes status -2 with INVALID_CARD, giving an invalid-card
        // text. Otherwise the title shows the status code over the generic content.
        if (event.getErrorCode() != null && !event.getErrorCode().isEmpty()) {
            title = "Error de Pago";
            content = "La transacción no se pudo completar.\n(" + event.getErrorCode() + ": " + event.getErrorMessage() + ")";
        } else if (event.getStatusCode() == -2 && event.getErrorMessage().equalsIgnoreCase("INVALID_CARD")) {
            title = "Tarjeta Invalida";
            content = "El número de tarjeta o los datos ingresados no son válidos, la transacción no se pudo completar.\n";
        } else {
            title = "Error (" + event.getStatusCode() + ")" ;
        }

        showAlertDialog(title, content, "", "Cerrar", null, listener);
    }

    @Subscribe
    public void onNextButton(Title title) {
        // A title whose text equals CheckoutPresenter's simple name, compared case-insensitively,
        // is ignored; any other text submits the selected card directly.
        if (!title.getText().equalsIgnoreCase(CheckoutPresenter.class.getSimpleName())) {
            if (selectedCard != null) {
                showWait();

                //Add user session id
                String userSessionId = concessionsView.getUserSessionId();
                paymentInteractor.completeOrder(selectedCard, userSessionId);
            } else {
                showAlertDialog(
                    "ERROR",
                    "Debe seleccionar una tarjeta",
                    "", "ACEPTAR", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideDialog();
                        }
                    }
                );
            }
        }
    }
}
