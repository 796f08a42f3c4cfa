/*
 * Runs the concessions payment step of the purchase flow. The constructor marks step 3 on the
 * shared purchase state, sets up the screen for a free or paid order and sends funnel analytics.
 * After that, bus events move the flow. onNextButton checks the form and sends payment either
 * through the interactor, when the experiment flag is on, or to Transbank or MercadoPago
 * otherwise. Success events copy concession names into the returned order, open the confirmation
 * screen and finish this activity, while error and timeout events show dialogs.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.PaymentPresenter;
import app.events.BookingCompletedEvent;
import app.events.BookingEvent;
import app.events.CardDataReceivedEvent;
import app.events.CompleteOrderErrorEvent;
import app.events.CompleteOrderEvent;
import app.events.ExpirationSelectedEvent;
import app.events.MercadoPagoErrorEvent;
import app.events.NavigateToConfirmation;
import app.events.SaveCardInfoClickEvent;
import app.events.StringArrayHolder;
import app.events.TermsAndConditionsEvent;
import app.events.TimeoutErrorEvent;
import app.ui.screens.ConcessionsCatalogScreen;
import app.util.AccountHelper;
import app.util.CardBrandDetector;
import app.util.FeatureFlags;
import app.util.PurchaseAnalytics;

import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.activities.TransbankPaymentActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ConcessionsPaymentView;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.views.CardPaymentView;

import java.util.ArrayList;

import com.squareup.otto.Subscribe;

/**
 * Extends AppNavigator, which provides the wait indicator, dialog, title, timeout-dialog and
 * event-bus helpers called below.
 */
public class ConcessionsPaymentPresenter2 extends AppNavigator {

    /**
     * Interactor whose calls start the mail-suggestion, booking, card-saving and payment requests.
     */
    app.checkout2.PaymentPresenter paymentInteractor;
    ConcessionsPaymentView         view;
    /**
     * The same object as appState, kept under its concrete type so handlers can read the order,
     * cinema, upsell, time left and user session ID.
     */
    private PaymentPresenter paymentState;

    public ConcessionsPaymentPresenter2(app.checkout2.PaymentPresenter interactor, ConcessionsPaymentView view, ActivityPresenter appState) {

        super(interactor, view, appState);

        this.activityPresenter = appState;
        this.paymentInteractor = interactor;
        this.view = view;
        // appState must be a calneto.PaymentPresenter or this cast throws ClassCastException.
        // Every handler reads the order, cinema and session ID through it.
        this.paymentState = (PaymentPresenter) appState;

        // Asks for e-mail suggestions for the form; onMailSuggestionsReceived hands a
        // StringArrayHolder's values to the view.
        paymentInteractor.loadMailSuggestions();

        // Sets step 3 and recomputes the total for that step before any screen setup reads the
        // order.
        paymentState.setStep(3);
        paymentState.updateTotalValue(3);
        // Next is enabled only when an order exists.
        paymentState.setNextEnabled(paymentState.getOrder2() != null);

        // A total of 0 cents makes needsSignin true, so the screen gets the finalize button and
        // the payment_canje title. Any other total, for example 1500, gets the continue button and
        // payment_title.
        boolean needsSignin = paymentState.getOrder2().getTotalValueCents() == 0;
        this.view.setupPaymentScreen(needsSignin);
        paymentState.setPaymentMethod(needsSignin ? R.string.payment_btn_finalize : R.string.payment_btn_continue);
        setTitle(needsSignin ? R.string.payment_canje : R.string.payment_title);

        // Hides any wait indicator still showing when this step opens.
        if (isWaitShowing()) {
            hideWait();
        }

        // Called after all the state setters above so the view shows them together.
        paymentState.refreshView();

        // analytics
        PurchaseAnalytics.ConcessionTracking.trackPurchaseConcessions(
                            ConcessionsCatalogScreen.NAME,
                            "",
                            paymentState.getCinema().getName(),
                            paymentState.getConcessionTabs(),
                            paymentState.getUpsell(),
                            "", true);

        // Unlike the catalog event above, the begin event also carries the order total in cents.
        PurchaseAnalytics.ConcessionTracking.trackPurchaseBegin(
                            ConcessionsCatalogScreen.NAME,
                            "",
                            paymentState.getCinema().getName(),
                            paymentState.getConcessionTabs(),
                            paymentState.getUpsell(),
                            "",
                            "",
                            paymentState.getOrder2().getTotalValueCents(),
                    null, null);
        // Last step of construction. Guests get no BookingEvent.
        postPendingEvent();
    }


    /**
     * Receives the result of saving the card: on success the card order is completed,
     * otherwise an error dialog is shown.
     *
     * @param payload result of saving the card data.
     */
    @Subscribe
    public void onActionCardDataReceived(CardDataReceivedEvent payload) {
        // Code 0 means the card was saved, so the order is charged at once. Owner, e-mail, phone
        // and document are passed twice in the same order, followed by card number, CVV, pending
        // token, owner and session ID.
        if (payload.getCode() == 0) {
            final CardPaymentView form = view.getCardPaymentView();

            paymentInteractor
                    .completeCardOrder(
                            form.getOwner(), form.getEmail(), form.getPhone(), form.getDocument(),
                            form.getOwner(), form.getEmail(), form.getPhone(), form.getDocument(),
                            form.getCardNumber(), form.getCvv(), form.getPendingToken(),
                            form.getOwner(), paymentState.getUserSessionId());
        } else {
            // Any non-zero code drops the wait and shows the server's message. With no message, a
            // fixed text says the card was not saved and no payment was made.
            hideWait();
            showAlertDialog("Error", !TextUtils.isEmpty(payload.getMessage()) ? payload.getMessage() : "Ha ocurrido un error\nal guardar la tarjeta.\n(No se ha realizado el pago)", "", "Aceptar", null, view -> {
                hideDialog();
            });
        }
    }


    /**
     * BookingEvent is posted by postPendingEvent for authenticated users. The booking is completed
     * with the form's contact data, session ID and terms flag, and the wait stays up until a
     * completion or error handler below hides it.
     */
    @Subscribe
    public void onBookingEvent(BookingEvent event) {
        showWait();
        final CardPaymentView form = view.getCardPaymentView();

        paymentInteractor.completeBooking(
                form.getOwner(), form.getEmail(), form.getPhone(), form.getDocument(),
                paymentState.getUserSessionId(), form.isTermsChecked());
    }


    @Subscribe
    public void onCompleteOrder(CompleteOrderEvent event) {
        // Catalog names and descriptions are written into the order's concession lines before the
        // result goes into the intent for the confirmation screen.
        hideWait();
        OrderResponse order = mergeConcessionNames(event.getResult().getGetOrderResponseInfo().getOrder(), paymentState.getConcessionTabs());
        event.getResult().getGetOrderResponseInfo().setOrder(order);

        Activity activity = view.getActivity();
        // The order is already updated before this check; if the fragment has no activity, nothing
        // is opened.
        if (activity == null) return;
        PurchaseAnalytics.SessionTracking.trackSession("Funnel de dulcer\u00eda - Gracias");
        Intent successIntent = new Intent(activity, OrderConfirmationActivity.class);
        successIntent.putExtra("COMPLETE_ORDER_KEY ", event.getResult());
        successIntent.putExtra("COMPLETE_ORDER_CINEMA_NAME", paymentState.getCinema().getCapitalizedName());
        successIntent.putExtra("COMPLETE_ORDER_AREA_NAME ", "");
        successIntent.putExtra("COMPLETE_ORDER_FORMATS_AND_LANGUAGES", "");

        // Remaining points are added only when AccountHelper reports an account for this activity.
        if (AccountHelper.hasAccount(activity)) {
            successIntent.putExtra("COMPLETE_ORDER_ACCUMULATED_POINTS", BaseApplication
                    .getInstance()
                    .getCurrentUser()
                    .getRemainingPoints());
        }
        successIntent.putExtra("COMPLETE_ORDER_UPSELL", paymentState.getUpsellItems());
        successIntent.putExtra("BUYREGULARNOCONCESSION", true);

        // Finishing the activity takes the payment screen off the back stack once confirmation
        // opens.
        activity.startActivity(successIntent);
        activity.finish();
    }


    @Subscribe
    public void onCompleteOrderError(CompleteOrderErrorEvent event) {
        // The error is tracked on entry, before the activity check, so it is recorded even when no
        // dialog can be shown.
        hideWait();
        PurchaseAnalytics.CandyCheckoutTracking.trackPaymentError();
        Activity activity = view.getActivity();
        if (activity == null) return;
        PurchaseAnalytics.MovieDetailTracking.trackError("screen_purchase_error", activity.getResources().getString(R.string.payment_error_title), activity.getResources().getString(R.string.payment_error_message_short), "transbank", true, "ConcessionsPaymentPresenter");
        View.OnClickListener listener = null;
        String title, message;

        // Code 300 shows the server message, or a fixed retry text, and its button cancels the
        // order and closes the screen. Code -2 with INVALID_CARD only closes the dialog so the
        // form can be corrected. Any other code shows the resource texts and closes the screen
        // without cancelling the order.
        if (event.getCode() == 300) {
            title = activity.getResources().getString(R.string.payment_error_title);

            if (event.getMessage() != null) message = event.getMessage() + "\n\n";
            else
                message = "Lo sentimos, no pudimos completar tu reserva, por favor intenta de nuevo. Gracias!\n";

            // The lambda parameter named view hides the field, so the screen is reached through
            // this.view.
            listener = view -> {
                PurchaseAnalytics.MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar", activity.getResources().getString(R.string.payment_error_message_short), "transbank", false, "PaymentPresenter");
                hideDialog();
                paymentState.cancelOrder();
                this.view.getActivity().finish();
            };
        } else if (event.getCode() == -2 && event.getMessage().equalsIgnoreCase("INVALID_CARD")) {
            listener = view -> {
                PurchaseAnalytics.MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar", activity.getResources().getString(R.string.payment_error_message_short), "transbank", true, "ConcessionsPaymentPresenter");
                hideDialog();
            };

            title = "Tarjeta Invalida";
            message = "El número de tarjeta o los datos ingresados no son válidos, la transacción no se pudo completar.\n";
        } else {
            title = activity.getResources().getString(R.string.payment_error_title);
            message = activity.getResources().getString(R.string.payment_error_message);

            listener = view -> {
                PurchaseAnalytics.MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar", activity.getResources().getString(R.string.payment_error_message_short), "transbank", true, "ConcessionsPaymentPresenter");
                hideDialog();
                this.view.getActivity().finish();
            };
        }

        showAlertDialog(title, message, "", "Cerrar", null, listener);
    }


    /**
     * Same flow as onCompleteOrder, except that the result's PDF is set to an empty string before
     * sending and IS_COMPLETE_BOOKING is added to the intent.
     */
    @Subscribe
    public void onCompleteSuccessBookingEvent(BookingCompletedEvent event) {
        hideWait();
        OrderResponse order = mergeConcessionNames(event.getResult().getGetOrderResponseInfo().getOrder(), paymentState.getConcessionTabs());
        event.getResult().getGetOrderResponseInfo().setOrder(order);

        Activity activity = view.getActivity();
        if (activity == null) return;
        event.getResult().setPdf("");
        PurchaseAnalytics.SessionTracking.trackSession("Funnel de dulcer\u00eda - Gracias");
        Intent successIntent = new Intent(activity, OrderConfirmationActivity.class);
        successIntent.putExtra("COMPLETE_ORDER_KEY ", event.getResult());
        successIntent.putExtra("COMPLETE_ORDER_CINEMA_NAME", paymentState.getCinema().getCapitalizedName());
        successIntent.putExtra("COMPLETE_ORDER_AREA_NAME ", "");
        successIntent.putExtra("COMPLETE_ORDER_FORMATS_AND_LANGUAGES", "");

        if (AccountHelper.hasAccount(activity)) {
            successIntent.putExtra("COMPLETE_ORDER_ACCUMULATED_POINTS", BaseApplication
                    .getInstance()
                    .getCurrentUser()
                    .getRemainingPoints());
        }

        successIntent.putExtra("IS_COMPLETE_BOOKING", true);
        successIntent.putExtra("COMPLETE_ORDER_UPSELL", paymentState.getUpsellItems());
        successIntent.putExtra("BUYREGULARNOCONCESSION", true);
        activity.startActivity(successIntent);
        activity.finish();

    }


    @Subscribe
    public void onExpirationSelected(ExpirationSelectedEvent event) {
        // The month goes into the pending token. onNextButton and onActionCardDataReceived later
        // pass that token to addNewCard and completeCardOrder.
        CardPaymentView form = view.getCardPaymentView();
        form.setPendingToken(event.getMonth());
        form.setExpiration(event.getYear());
    }


    @Subscribe
    public void onMailSuggestionsReceived(StringArrayHolder sug) {
        view.setCardOptions(sug.getValues());
    }


    @Subscribe
    public void onNextButton(NavigateToConfirmation event) {
        // isFormValid is evaluated first, so field errors show even when the event is then
        // ignored. Events tagged with the simple name of checkout2's PaymentPresenter are skipped
        // here.
        if (isFormValid() && !event.getTag().equalsIgnoreCase(app.checkout2.PaymentPresenter.class.getSimpleName())) {
            showWait();
            PurchaseAnalytics.ConcessionTracking.trackPurchaseConcessions(ConcessionsCatalogScreen.NAME, "continuar", paymentState.getCinema().getName(), paymentState.getConcessionTabs(), paymentState.getUpsell(), "transbank", true);

            CardPaymentView form = view.getCardPaymentView();
            // The gateway is selected on the form before any branch reads its data.
            form.selectPaymentGateway();
            // With the experiment on, payment is handled in-app by the interactor; with it off, an
            // external gateway is used.
            if (FeatureFlags.isExperimentEnabled()) {
                // A free order (0 cents) skips card handling and completes with payer data only.
                if (paymentState.getOrder2().getTotalValueCents() == 0) {
                    paymentInteractor.completePayerOrder(form.getOwner(), form.getEmail(),
                            form.getPhone(), form.getDocument(), paymentState.getUserSessionId());
                } else {
                    // A signed-in user with a valid card form saves the card first, and
                    // onActionCardDataReceived charges it once the save returns code 0. Otherwise
                    // the card is charged directly with the same arguments that handler uses.
                    if (BaseApplication.getInstance().getCurrentUser() != null && view.isCardFormValid()) {
                        // Detector types 0 to 3 map to brand names. Any other type, for example 7,
                        // leaves brandName as an empty string.
                        final int type = CardBrandDetector.getCardType(form.getCardNumber());
                        String brandName = "";

                        switch (type) {
                            case 0: brandName = "VISA"; break;
                            case 1: brandName = "MASTERCARD"; break;
                            case 2: brandName = "AMERICANEXPRESS"; break;
                            case 3: brandName = "DINERS"; break;
                        }
                        paymentInteractor.addNewCard(BaseApplication.getInstance().getCurrentUser().getNationalId(), form.getOwner(), form.getDocument(), brandName, form.getCardNumber(), form.getPendingToken());
                    } else {
                        paymentInteractor
                                .completeCardOrder(
                                        form.getOwner(), form.getEmail(), form.getPhone(), form.getDocument(),
                                        form.getOwner(), form.getEmail(), form.getPhone(), form.getDocument(),
                                        form.getCardNumber(), form.getCvv(), form.getPendingToken(),
                                        form.getOwner(), paymentState.getUserSessionId());
                    }
                }
            } else {
                Activity activity = view.getActivity();
                if (activity == null) return;

                // When the session count is exactly 1, Transbank runs in its own activity, started
                // for result with request code 124 and given the session ID, contact data and
                // remaining clock time. Any other count starts MercadoPago through the interactor.
                if (BaseApplication.getInstance().getSessionCount() == 1) {
                    Intent i = new Intent(activity, TransbankPaymentActivity.class);
                    i.putExtra("TB_USERSESSIONID", paymentState.getUserSessionId());
                    i.putExtra("TB_USER_NAME", form.getOwner());
                    i.putExtra("TB_USER_EMAIL", form.getEmail());
                    i.putExtra("TB_USER_ID", form.getDocument());
                    i.putExtra("TB_USER_PHONE", form.getPhone());
                    i.putExtra("TB_REMAINING_CLOCK_TIME", paymentState.getTimeLeft());
                    i.putExtra("funnel", "Candies");
                    activity.startActivityForResult(i, 124);
                } else {
                    paymentInteractor
                            .startMercadoPagoPayment(paymentState.getUserSessionId(), form.getOwner(), form.getEmail(), form.getDocument());
                }
            }
        }
    }


    /**
     * Any MercadoPago error ends with the order cancelled once the user closes the dialog.
     */
    @Subscribe
    public void onPaymentMercadoPagoErrorEvent(MercadoPagoErrorEvent event) {
        hideWait();
        PurchaseAnalytics.CandyCheckoutTracking.trackPaymentError();

        Activity activity = view.getActivity();
        if (activity == null) return;

        String title = activity.getResources().getString(R.string.payment_error_title);
        // A null message falls back to the fixed retry text; an empty one is shown as it is.
        String message = event.getMessage() != null ? event.getMessage() : "Lo sentimos, no pudimos completar tu compra" +
                ", por favor intenta de nuevo. Gracias!\n";
        View.OnClickListener opt = view -> closeAndExit(view);
        showAlertDialog(title, message, "", "Cerrar", null, opt);
    }

    /**
     * Shared exit path used by the MercadoPago error dialog. The order is cancelled on the shared
     * state before the activity finishes.
     */
    private void closeAndExit(View view) {
        hideDialog();
        paymentState.cancelOrder();
        this.view.getActivity().finish();
    }


    /**
     * Opens the one-click terms PDF, with its URL taken from bootstrap data. Nothing happens when
     * the fragment has no activity.
     */
    @Subscribe
    public void onSaveCardInfoClick(SaveCardInfoClickEvent event) {
        Activity activity = view.getActivity();
        if (activity != null) {
            String url = BaseApplication
                    .getInstance()
                    .getBootStrapData()
                    .getTermsAndConditionsUrlFor("one-click");
            Intent i = new Intent(activity, PDFReaderActivity.class);
            i.putExtra("PDF_READER_URL", url);
            activity.startActivity(i);
        }
    }


    /**
     * Same as onSaveCardInfoClick, but for the payment-method terms key.
     */
    @Subscribe
    public void onTermsAndConditions(TermsAndConditionsEvent event) {
        Activity activity = view.getActivity();
        if (activity != null) {
            String url = BaseApplication
                    .getInstance()
                    .getBootStrapData()
                    .getTermsAndConditionsUrlFor("medio-de-pago");
            Intent i = new Intent(activity, PDFReaderActivity.class);
            i.putExtra("PDF_READER_URL", url);
            activity.startActivity(i);
        }
    }


    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Reacts only to timeouts tagged with the interactor's runtime simple class name, so
        // timeouts from other interactors are ignored.
        if (event.getTag().equalsIgnoreCase(paymentInteractor.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }
            FragmentActivity activity = view.getActivity();
            if (activity == null) return;
            showTimeoutDialog(activity);
        }
    }

    /**
     * Returns false without showing errors when no card option is selected or the card form is
     * missing. Otherwise every check runs without stopping at the first failure, so all errors
     * appear together; for example, an empty e-mail and unchecked terms show both errors.
     */
    public boolean isFormValid() {
        boolean isValid = false;
        if (view.isCardSelected() && view.getCardPaymentView() != null) {
            CardPaymentView form = view.getCardPaymentView();
            boolean isFree = paymentState.getOrder2().getTotalValueCents() == 0;
            boolean cardOk = true;
            boolean expirationOk = true;
            boolean cvvOk = true;

            // Card, expiration and CVV are checked only with the experiment on and a non-zero
            // total; otherwise they stay true.
            if (FeatureFlags.isExperimentEnabled() && !isFree) {
                if (form.isCardEmpty()) {
                    form.showCardEmptyError();
                    cardOk = false;
                } else if (!form.isCardValid()) {
                    form.showCardInvalidError();
                    cardOk = false;
                }

                if (form.isExpirationEmpty()) {
                    form.showExpirationEmptyError();
                    expirationOk = false;
                }

                if (form.isCvvEmpty()) {
                    form.showCvvEmptyError();
                    cvvOk = false;
                } else if (!form.isCvvValid()) {
                    form.showCvvInvalidError();
                    cvvOk = false;
                }
            }

            boolean ownerOk = true;
            if (form.isOwnerEmpty()) {
                form.showOwnerEmptyError();
                ownerOk = false;
            }

            boolean emailOk = true;
            if (form.isEmailEmpty()) {
                form.showEmailEmptyError();
                emailOk = false;
            } else if (!form.isEmailValid()) {
                form.showEmailInvalidError();
                emailOk = false;
            }

            boolean docOk = true;
            if (form.isDocumentEmpty()) {
                form.showDocumentEmptyError();
                docOk = false;
            } else if (!form.isDocumentValid()) {
                form.showDocumentInvalidError();
                docOk = false;
            }

            boolean gatewayOk = true;
            if (!form.isGatewaySelected()) {
                form.setGatewayErrorVisible(true);
                gatewayOk = false;
            }

            boolean termsOk = true;
            if (!form.isTermsChecked()) {
                form.setTermsErrorVisible(true);
                termsOk = false;
            }
            // All eight checks must pass; a single false flag makes the form invalid.
            isValid = cardOk && expirationOk && cvvOk && ownerOk && emailOk && docOk && termsOk && gatewayOk;
        }
        return isValid;
    }


    /**
     * Walks tabs, then expandable items, then catalog items, and copies name and description into
     * each order concession whose item ID matches a catalog ID, ignoring case. The order is
     * changed in place and returned. With no concessions or no tabs it is returned unchanged, and
     * if several catalog items match, the last one visited wins.
     */
    public OrderResponse mergeConcessionNames(OrderResponse order, ArrayList<ExpandableConcessionTabs> tabList) {
        if (order.getConcessions() != null && !order.getConcessions().isEmpty() && tabList != null && !tabList.isEmpty()) {
            for (ConcessionResponse response : order.getConcessions()) {
                for (ExpandableConcessionTabs tab : tabList) {
                    for (ExpandableConcessionItem item : tab.getItems()) {
                        for (ConcessionItems concessionItem : item.getItems()) {
                            if (response.getItemId().equalsIgnoreCase(concessionItem.getId())) {
                                response.setName(concessionItem.getDescription());
                                response.setDescription(concessionItem.getExtendedDescription());
                            }
                        }
                    }
                }
            }
        }
        return order;
    }


    /**
     * The BookingEvent posted here is what onBookingEvent reacts to, completing the booking
     * without a tap on Next.
     */
    public void postPendingEvent() {
        if (BaseApplication.getInstance().isAuthenticated()) {
            getEventBus().post(new BookingEvent());
        }
    }

}
