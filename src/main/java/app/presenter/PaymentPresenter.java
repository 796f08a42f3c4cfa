/*
 * Drives the checkout payment screen, using the booking state held by the CalneToPresenter. On
 * construction it checks whether the order total is zero to pick the payment controls, step label
 * and title, then sends purchase-begin analytics. Otto-subscribed handlers react to bus events
 * after that. The next-button event validates the CardPaymentView fields and sends the order to
 * one of several router calls or a payment activity. Completion, booking and error events hide the
 * wait indicator, show dialogs or open the confirmation screen. The view, router and model fields
 * are shared by all handlers, and handlers that need an Activity return early when the view has
 * none.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.BookingState;
import app.util.CardBrandDetector;
import app.util.FeatureFlags;
import app.util.PurchaseAnalytics;

import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.activities.TransbankPaymentActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.PaymentView;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.views.CardPaymentView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import com.squareup.otto.Subscribe;

import app.base.ActivityPresenter;
import app.base.AppNavigator;

import app.events.BookingEvent;
import app.events.BookingCompletedEvent;
import app.events.CardDataReceivedEvent;
import app.events.CompleteOrderErrorEvent;
import app.events.CompleteOrderEvent;
import app.events.ExpirationSelectedEvent;
import app.events.MercadoPagoErrorEvent;
import app.events.SaveCardInfoClickEvent;
import app.events.StringArrayHolder;
import app.events.TermsAndConditionsEvent;
import app.events.TimeoutErrorEvent;
import app.events.Title;

import app.checkout2.CheckoutPresenter;

import app.calneto.CalneToPresenter;

public class PaymentPresenter extends AppNavigator {

    /**
     * Receives every order request: card and payer completion, booking, new card, mail
     * suggestions. Its simple class name is also what timeout events are matched against.
     */
    private CheckoutPresenter router;
    /**
     * Supplies the card form, the hosting activity and visibility switches. Its activity can be
     * null, which handlers check before building intents or dialogs.
     */
    private PaymentView view;
    /**
     * The activity presenter cast to CalneToPresenter. It supplies the booking state, order id,
     * cinema names and analytics data, and owns the timer and the cart.
     */
    private CalneToPresenter model;

    /**
     * activityPresenter must be a CalneToPresenter, since the cast below depends on it, and its
     * booking state must already hold the order response, because the total is read right away.
     */
    public PaymentPresenter(CheckoutPresenter router, PaymentView view,
                            ActivityPresenter activityPresenter) {
        super(router, view, activityPresenter);
        this.router = router;
        this.view = view;
        this.activityPresenter = activityPresenter;
        // The suggestions arrive later as a StringArrayHolder on the bus and are applied in
        // onMailSuggestionsReceived.
        router.loadMailSuggestions();
        model = (CalneToPresenter) this.activityPresenter;
        // True only for a zero total. For example, 0 cents selects the finalize step label and the
        // alternate title, while 1500 cents selects the continue label and the regular payment
        // title.
        boolean showPaymentMethods = model.getCalneToState().getOrderResponse().getTotalValueCents() == 0;
        view.showPaymentMethods(showPaymentMethods);
        int title = showPaymentMethods ? R.string.payment_btn_finalize : R.string.payment_btn_continue;
        // The step label is set before the screen title so both reflect the same total check.
        model.setCurrentStep(title);
        title = showPaymentMethods ? R.string.payment_canje : R.string.payment_title;
        setTitle(title);


        // Dismisses any wait indicator still showing so the form is not covered when the screen
        // opens.
        if (isWaitShowing()) {
            hideWait();
        }

        // Captured once so the purchase-begin event below reads tickets and selected tickets from
        // the same state object.
        final BookingState state = model.getCalneToState();


            // Sends concession-catalogue analytics with an empty action and a false flag. The call
            // below adds the order total in cents and the ticket lists.
            PurchaseAnalytics.ConcessionTracking.trackPurchaseConcessions("ConcessionsCatalogFragment", "",
                    model.getCinemaName(), model.getCalneToState().getConcessionTabs(),
                    model.getConcessionUpsell(), "", false);

            PurchaseAnalytics.ConcessionTracking.trackPurchaseBegin("ConcessionsCatalogFragment", "",
                    model.getCinemaName(), model.getCalneToState().getConcessionTabs(),
                    model.getConcessionUpsell(), "", "", model.getCalneToState().getOrderResponse().getTotalValueCents(),
                    state.getTickets(), state.getSelectedTickets());

        // Hidden last, after the title, visibility and analytics calls have run.
        model.hideLoadingSpinner();



        // Posts BookingEvent only when the booking event setting is on.
        postBookingEventIfEnabled();
    }

    /**
     * Opens the PDF reader on the terms document the bootstrap data returns for the "one-click"
     * key. Nothing happens when the view has no activity.
     */
    @Subscribe
    public void onSaveCardInfoClick(SaveCardInfoClickEvent click) {
        Activity activity = view.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PDFReaderActivity.class);
            intent.putExtra("PDF_READER_URL", BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor("one-click"));
            activity.startActivity(intent);
        }
    }

    /**
     * The month goes into the card view's pending-token slot and the year into its expiration. The
     * pending token is later passed to the router as a card argument.
     */
    @Subscribe
    public void onExpirationSelected(ExpirationSelectedEvent event) {
        CardPaymentView cardPayment = view.getCardPayment();
        cardPayment.setPendingToken(event.getMonth());
        cardPayment.setExpiration(event.getYear());
    }

    /**
     * Fills the card form with the suggestion values requested in the constructor.
     */
    @Subscribe
    public void onMailSuggestionsReceived(StringArrayHolder holder) {
        view.setCardValues(holder.getValues());
    }

    /**
     * Same flow as onSaveCardInfoClick, but uses the terms document for the "medio-de-pago" key.
     */
    @Subscribe
    public void onTermsAndConditions(TermsAndConditionsEvent click) {
        Activity activity = view.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PDFReaderActivity.class);
            intent.putExtra("PDF_READER_URL", BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor("medio-de-pago"));
            activity.startActivity(intent);
        }
    }


    /**
     * Code 0 means success and completes the order with the card. Owner, email, phone and document
     * are passed twice, followed by card number, CVV, pending token, owner again and the order id.
     * The argument order must match the router signature.
     */
    @Subscribe
    public void onActionCardDataReceived(CardDataReceivedEvent event) {
        if (event.getCode() == 0) {
            CardPaymentView cardPayment = view.getCardPayment();
            router.completeOrderWithCard(cardPayment.getOwner(), cardPayment.getEmail(),
                    cardPayment.getPhone(), cardPayment.getDocument(), cardPayment.getOwner(), cardPayment.getEmail(), cardPayment.getPhone(), cardPayment.getDocument(), cardPayment.getCardNumber(), cardPayment.getCvv(), cardPayment.getPendingToken(), cardPayment.getOwner(), model.getCalneToState().getOrderId());
        } else {
            // Any nonzero code hides the wait indicator and shows the event message. When that
            // message is null or empty, it falls back to fixed text. The dialog's only button just
            // closes it.
            hideWait();
            showAlertDialog("Error",
                    !TextUtils.isEmpty(event.getMessage())
                            ? event.getMessage()
                            : "Ha ocurrido un error\nal guardar la tarjeta.\n(No se ha realizado el pago)",
                    "", "Aceptar", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideDialog();
                        }
                    });
        }
    }

    /**
     * Shows the wait indicator before asking the router to complete the booking with the current
     * form values and the terms checkbox state. The completion and error handlers hide it again.
     */
    @Subscribe
    public void onBookingEvent(BookingEvent orderResponse) {
        showWait();
        CardPaymentView cardPayment = view.getCardPayment();
        router.completeBooking(cardPayment.getOwner(), cardPayment.getEmail(), cardPayment.getPhone(), cardPayment.getDocument(), model.getCalneToState().getOrderId(), cardPayment.isTermsChecked());
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Reacts only when the event's class name equals the router's simple class name, ignoring
        // case. Timeouts raised for other presenters are ignored.
        if(event.getClassName().equalsIgnoreCase(router.getClass().getSimpleName())){
            if (isWaitShowing()) {
                hideWait();
            }
            // The wait indicator is already hidden here, so a missing activity only skips the
            // dialog.
            FragmentActivity activity = view.getActivity();
            if (activity == null)
                return;
            showTimeoutDialog(activity);
        }
    }

    @Subscribe
    public void onNextButton(Title click) {
        // Because of short-circuit evaluation, validation runs first and shows its field errors
        // even when the event text equals CheckoutPresenter's simple name. In that case the
        // handler still returns.
        if (!validateCardFields() || click.getText().equalsIgnoreCase(CheckoutPresenter.class.getSimpleName())) {
            return;
        }
        // The wait indicator goes up before the branches. Each branch ends in a router call or a
        // payment activity.
        showWait();

        PurchaseAnalytics.ConcessionTracking.trackPurchaseConcessions("ConcessionsCatalogFragment", "continuar",
                model.getCinemaName(), model.getCalneToState().getConcessionTabs(),
                model.getConcessionUpsell(), "transbank", false);

        CardPaymentView cardPayment = view.getCardPayment();
        // The gateway is selected before any branch, so every path sees the same gateway choice.
        cardPayment.selectPaymentGateway();

        // With the flag on, a non-zero total either saves a new card (logged-in user with a valid
        // card) or completes with the card, and a zero total completes with payer data only. With
        // the flag off, a non-zero total goes to the payment activity or another router call, and
        // a zero total completes with the payer.
        if (FeatureFlags.isExperimentEnabled()) {
            if (model.getCalneToState().getOrderResponse().getTotalValueCents() != 0) {
                if (BaseApplication.getInstance().getCurrentUser() != null && view.isCardPaymentValid()) {
                    // Detector codes 0 to 3 map to the brand strings below. Any other code sends
                    // an empty payment method.
                    int cardBrand = CardBrandDetector.detect(cardPayment.getCardNumber());
                    String paymentMethod;
                    switch (cardBrand) {
                        case 0:
                            paymentMethod = "VISA";
                            break;
                        case 1:
                            paymentMethod = "MASTERCARD";
                            break;
                        case 2:
                            paymentMethod = "AMERICANEXPRESS";
                            break;
                        case 3:
                            paymentMethod = "DINERS";
                            break;
                        default:
                            paymentMethod = "";
                    }
                    // Uses the logged-in user's national id and returns right after, so no order
                    // completion is requested on this path.
                    router.addNewCard(BaseApplication.getInstance().getCurrentUser().getNationalId(), cardPayment.getOwner(),
                            cardPayment.getDocument(), paymentMethod, cardPayment.getCardNumber(), cardPayment.getPendingToken());
                    return;
                }
                router.completeOrderWithCard(cardPayment.getOwner(), cardPayment.getEmail(), cardPayment.getPhone(), cardPayment.getDocument(), cardPayment.getOwner(), cardPayment.getEmail(), cardPayment.getPhone(), cardPayment.getDocument(), cardPayment.getCardNumber(), cardPayment.getCvv(), cardPayment.getPendingToken(), cardPayment.getOwner(), model.getCalneToState().getOrderId());
            } else {
                router.completeOrderWithPayer(cardPayment.getOwner(), cardPayment.getEmail(), cardPayment.getPhone(), cardPayment.getDocument(), model.getCalneToState().getOrderId());
            }
        } else if (model.getCalneToState().getOrderResponse().getTotalValueCents() != 0) {
            // Without an activity the handler returns before pausing the timer, and the wait
            // indicator stays up.
            Activity activity = view.getActivity();
            if (activity == null)
                return;

            // The booking timer is paused for both non-zero paths below.
            model.pauseTimer();

            // A session count of exactly 1 opens the payment activity. Any other count uses the
            // router's payment call further down.
            if (BaseApplication.getInstance().getSessionCount() == 1) {

                Intent intent = new Intent(activity, TransbankPaymentActivity.class);
                intent.putExtra("TB_USERSESSIONID", model.getCalneToState().getOrderId());
                intent.putExtra("TB_USER_NAME", cardPayment.getOwner());
                intent.putExtra("TB_USER_EMAIL", cardPayment.getEmail());
                intent.putExtra("TB_USER_ID", cardPayment.getDocument());
                intent.putExtra("TB_USER_PHONE", cardPayment.getPhone());

                // Passes the remaining time as 8 * 60 * 1000 = 480000 ms, which is eight minutes,
                // as a long.
                intent.putExtra("TB_REMAINING_CLOCK_TIME", 8 * 60 * 1000L);
                intent.putExtra("funnel", "Films");
                // The result goes to the hosting activity's onActivityResult with request code
                // 124, not to this presenter.
                activity.startActivityForResult(intent, 124);
                return;
            }
            this.router.payWithMercadoPago(model.getCalneToState().getOrderId(), cardPayment.getOwner(), cardPayment.getEmail(), cardPayment.getDocument());
        } else {
            this.router.completeOrderWithPayer(cardPayment.getOwner(), cardPayment.getEmail(), cardPayment.getPhone(), cardPayment.getDocument(), model.getCalneToState().getOrderId());
        }
    }


    /**
     * Posts a BookingEvent when the application reports an authenticated user. onBookingEvent here
     * subscribes to it, and Otto delivers it only to subscribers registered when it is posted.
     */
    public void postBookingEventIfEnabled() {
        if (BaseApplication.getInstance().isAuthenticated())
            getEventBus().post(new BookingEvent());
    }

    /**
     * Returns false without showing any error unless a card option is selected and the card form
     * exists. Otherwise every check runs instead of stopping at the first failure, so all field
     * errors appear at once.
     */
    public boolean validateCardFields() {
        if(view.isCardSelected() && view.getCardPayment()!=null){
            boolean validated = true;

            CardPaymentView cardPayment = view.getCardPayment();
            // The flag is true when the total is zero. The card, expiry and CVV checks and the
            // gateway check below therefore run only for non-zero totals.
            boolean paymentRequired = model.getCalneToState().getOrderResponse().getTotalValueCents() == 0;

            // Card checks apply only when the experiment flag is on as well.
            if (FeatureFlags.isExperimentEnabled() && !paymentRequired) {
                // The empty and invalid errors exclude each other: an empty card shows only the
                // empty error, and validity is checked only when something was entered.
                if (cardPayment.isCardEmpty()) {
                    cardPayment.showCardEmptyError();
                    validated = false;
                } else if (!cardPayment.isCardValid()) {
                    cardPayment.showCardInvalidError();
                    validated = false;
                }

                if (cardPayment.isExpirationEmpty()) {
                    cardPayment.showExpirationEmptyError();
                    validated = false;
                }

                if (cardPayment.isCvvEmpty()) {
                    cardPayment.showCvvEmptyError();
                    validated = false;
                } else if (!cardPayment.isCvvValid()) {
                    cardPayment.showCvvInvalidError();
                    validated = false;
                }
            }

            // The owner is checked only for being empty; there is no format check.
            if (cardPayment.isOwnerEmpty()) {
                cardPayment.showOwnerEmptyError();
                validated = false;
            }

            // Same order as for the card: the empty error first, otherwise the format check.
            if (cardPayment.isEmailEmpty()) {
                cardPayment.showEmailEmptyError();
                validated = false;
            } else if (!cardPayment.isEmailValid()) {
                cardPayment.showEmailInvalidError();
                validated = false;
            }

            if (cardPayment.isDocumentEmpty()) {
                cardPayment.showDocumentEmptyError();
                validated = false;
            } else if (!cardPayment.isDocumentValid()) {
                cardPayment.showDocumentInvalidError();
                validated = false;
            }

            // Shows the gateway error when no gateway is chosen for a non-zero total.
            if (!paymentRequired && !cardPayment.isGatewaySelected()) {
                cardPayment.setGatewayErrorVisible(true);
                validated = false;
            }

            // Terms must be accepted on every path, including zero totals.
            if (!cardPayment.isTermsChecked()) {
                cardPayment.setTermsErrorVisible(true);
                validated = false;
            }


            // False when any check above failed.
            return validated;
        }
        return false;
    }


    /**
     * Hides the wait indicator and records a payment error before checking for an activity, so
     * analytics run even when no dialog can be shown.
     */
    @Subscribe
    public void onPaymentMercadoPagoErrorEvent(MercadoPagoErrorEvent event){
        hideWait();

        PurchaseAnalytics.CandyCheckoutTracking.trackPaymentError();

        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        String title = activity.getResources().getString(R.string.payment_error_title);
        String defaultMsg = "Lo sentimos, no pudimos completar tu compra, por favor intenta de nuevo. Gracias!\n";
        // Only a null message falls back to the default text. An empty message is shown as is.
        String message = event.getMessage() != null ? event.getMessage() : defaultMsg;
        // Closing goes through closeFlow, which clears the cart and finishes the activity.
        showAlertDialog(title,
                message,
                "", "Cerrar", null, view -> closeFlow(view)
        );

    }

    @Subscribe
    public void onCompleteOrderError(CompleteOrderErrorEvent event) {
        // Hides the wait indicator first so it never stays up behind the error dialog.
        hideWait();
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        // Tracks the error with fixed resource texts and labels, whatever the event code.
        PurchaseAnalytics.MovieDetailTracking.trackError("screen_purchase_error", activity.getResources().getString(R.string.payment_error_title),
                activity.getResources().getString(R.string.payment_error_message_short), "transbank",
                false, "PaymentPresenter");

        String title;
        String msg;
        View.OnClickListener onClickListener;
        // Code 300 shows the server message followed by two newlines, or a fallback. Closing
        // clears the cart and finishes the activity.
        if(event.getCode()==300){
            title = activity.getResources().getString(R.string.payment_error_title);
            msg = event.getMessage()!=null?event.getMessage()+"\n\n":"Lo sentimos, no pudimos completar tu reserva, por favor intenta de nuevo. Gracias!\n";
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PurchaseAnalytics.MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar",
                            activity.getResources().getString(R.string.payment_error_message_short), "transbank",
                            false, "PaymentPresenter");
                    hideDialog();
                    model.clearCart();
                    // Qualified with PaymentPresenter.this because the click parameter named view
                    // shadows the field.
                    PaymentPresenter.this.view.getActivity().finish();
                }
            };
        } else if (event.getCode() == -2 && event.getMessage() != null && event.getMessage().equalsIgnoreCase("INVALID_CARD")) {
            title = "Tarjeta Invalida";
            msg = "El número de tarjeta o los datos ingresados no son válidos, la transacción no se pudo completar.\n";
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PurchaseAnalytics.MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar",
                            activity.getResources().getString(R.string.payment_error_message_short), "transbank",
                            false, "PaymentPresenter");
                    hideDialog();
                }
            };
        } else {
            // Any other code uses resource strings and finishes the activity without clearing the
            // cart.
            title = activity.getResources().getString(R.string.payment_error_title);
            msg = activity.getResources().getString(R.string.payment_error_message);
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PurchaseAnalytics.MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar",
                            activity.getResources().getString(R.string.payment_error_message_short), "transbank",
                            false, "PaymentPresenter");
                    hideDialog();
                    PaymentPresenter.this.view.getActivity().finish();
                }
            };
        }

        showAlertDialog(title,
                msg,
                "", "Cerrar", null,
                onClickListener
        );
    }

    /**
     * Hides the dialog, empties the cart, then finishes the hosting activity, in that order.
     */
    private void closeFlow(View view) {
        hideDialog();
        model.clearCart();
        this.view.getActivity().finish();
    }

    @Subscribe
    public void onCompleteOrder(CompleteOrderEvent event) {
        // Hides the wait indicator before the activity check, so it is closed even when the screen
        // is gone.
        hideWait();

        OrderResponse orderResponse;
        // Copies catalogue names and descriptions into the order's concessions.
        orderResponse = applyConcessionNames(event.getResponse().getGetOrderResponseInfo().getOrder(),
                model.getCalneToState().getConcessionTabs());
        // Stores the named order back into the response, so the confirmation screen receives it
        // through the intent.
        event.getResponse().getGetOrderResponseInfo().setOrder(orderResponse);

        Activity activity = view.getActivity();
        if (activity == null)
            return;

        if (BaseApplication.getInstance().getCurrentUser() != null) {
            // Sets the user's remaining points to the booking state's amount when someone is
            // logged in.
            BaseApplication.getInstance().getCurrentUser().setRemainingPoints(model.getCalneToState().getAmount());
        }

        PurchaseAnalytics.SessionTracking.trackSession("Funnel de pel\u00edculas - Gracias");
        final BookingState state = model.getCalneToState();
        // This local model hides the field of the same name; this.model is used below to reach the
        // CalneToPresenter.
        final app.checkout.CheckoutPresenter model = (app.checkout.CheckoutPresenter) this.model.getCheckoutPresenter();
        String authorization = "";
        String payMethod = "";
        int cardLastNumbers = 0;
        // One try covers all three reads. If the transaction id or the first payment entry is
        // missing, the exception goes to Crashlytics and analytics run with the values read so
        // far, otherwise empty strings and 0.
        try {
            authorization = event.getResponse().getPayUResponseInfo().getTransactionResponse().getTransactionId();
            payMethod = event.getResponse().getCompleteOrderResponseInfo().getPaymentInfoCollection().get(0).getCardType();
            cardLastNumbers = event.getResponse().getCompleteOrderResponseInfo().getPaymentInfoCollection().get(0).getPaymentValueCents();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // The language is the first session language, or null when there is none. The release
        // label is "Estreno" for new releases, then "Preventa" for presales, otherwise the
        // festival value.
        PurchaseAnalytics.MovieCheckoutTracking.trackMovieFunnelPurchase(state.getTickets(), state.getSelectedTickets(),
                state.getConcessionTabs(), model.getCinema().getName(), model.getMovie().getTitle(),
                model.getMovie().getGenre(),
                model.getSession().getLanguages().size() > 0 ?
                        model.getSession().getLanguages().get(0) : null,
                model.getMovie().isNewRelease() ? "Estreno" : model.getMovie().isPreSale() ? "Preventa" :
                        model.getMovie().getFestival(),
                model.getMovie().getRatingDescription(),
                model.getSession().getFormats(),
                model.getSession().getDate(), model.getSession().getTime(), authorization, payMethod,
                cardLastNumbers,
                model.getMovie().getId());

        // Extra keys are used exactly as written, including the trailing spaces in two of them, so
        // the reading screen must use identical strings.
        Intent confirmationIntent = new Intent(activity, OrderConfirmationActivity.class);
        confirmationIntent.putExtra("COMPLETE_ORDER_KEY ", event.getResponse());
        confirmationIntent.putExtra("COMPLETE_ORDER_CINEMA_NAME", this.model.getCinemaNameOnly());
        confirmationIntent.putExtra("COMPLETE_ORDER_AREA_NAME ", this.model.getCinemaName());
        confirmationIntent.putExtra("COMPLETE_ORDER_FORMATS_AND_LANGUAGES", this.model.getFormatsAndLanguages());
        confirmationIntent.putExtra("COMPLETE_ORDER_ACCUMULATED_POINTS", this.model.getAccumulatedPoints());
        confirmationIntent.putExtra("COMPLETE_ORDER_UPSELL", this.model.getUpsellItems());
        // True when the order has at least one concession.
        confirmationIntent.putExtra("BUYREGULARNOCONCESSION", orderResponse.getConcessions()!=null && !orderResponse.getConcessions().isEmpty());
        // The payment activity is finished after the confirmation starts, so Back does not return
        // to payment.
        activity.startActivity(confirmationIntent);
        activity.finish();
    }

    /**
     * Same flow as onCompleteOrder, with the differences noted below.
     */
    @Subscribe
    public void onCompleteSuccessBookingEvent(BookingCompletedEvent event) {
        hideWait();
        OrderResponse orderResponse;
        orderResponse = applyConcessionNames(event.getResponse().getGetOrderResponseInfo().getOrder(),
                model.getCalneToState().getConcessionTabs());
        event.getResponse().getGetOrderResponseInfo().setOrder(orderResponse);

        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        if (BaseApplication.getInstance().getCurrentUser() != null) {
            // Updates the logged-in user's remaining points from the booking state's amount, as in
            // onCompleteOrder.
            BaseApplication.getInstance().getCurrentUser().setRemainingPoints(model.getCalneToState().getAmount());
        }

        PurchaseAnalytics.SessionTracking.trackSession("Funnel de pel\u00edculas - Gracias");
        BookingState state = model.getCalneToState();

        // This local model hides the CalneToPresenter field of the same name, so this.model is
        // used for the intent extras.
        final app.checkout.CheckoutPresenter model = (app.checkout.CheckoutPresenter) this.model.getCheckoutPresenter();
        String payMethod = "";
        int cardLastNumbers = 0;
        // Payment-info reads are guarded as in onCompleteOrder. Analytics gets empty method and 0
        // when the list is missing or empty.
        try {
            payMethod = event.getResponse().getCompleteOrderResponseInfo().getPaymentInfoCollection().get(0).getCardType();
            cardLastNumbers = event.getResponse().getCompleteOrderResponseInfo().getPaymentInfoCollection().get(0).getPaymentValueCents();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // No transaction id is read, so the authorization is sent as an empty string. An empty
        // language list yields "DOB" instead of null.
        PurchaseAnalytics.MovieCheckoutTracking.trackMovieFunnelPurchase(state.getTickets(), state.getSelectedTickets(),
                state.getConcessionTabs(), model.getCinema().getName(), model.getMovie().getTitle(),
                model.getMovie().getGenre(),
                model.getSession().getLanguages().size() == 0 ? "DOB" : model.getSession().getLanguages().get(0),
                model.getMovie().isNewRelease() ? "Estreno" : model.getMovie().isPreSale() ? "Preventa" :
                        model.getMovie().getFestival(),
                model.getMovie().getRatingDescription(), model.getSession().getFormats(),
                model.getSession().getDate(), model.getSession().getTime(), "", payMethod, cardLastNumbers, model.getMovie().getId());

        Intent confirmationIntent = new Intent(activity, OrderConfirmationActivity.class);
        confirmationIntent.putExtra("COMPLETE_ORDER_KEY ", event.getResponse());
        confirmationIntent.putExtra("COMPLETE_ORDER_CINEMA_NAME", this.model.getCinemaNameOnly());
        confirmationIntent.putExtra("COMPLETE_ORDER_AREA_NAME ", this.model.getCinemaName());
        confirmationIntent.putExtra("COMPLETE_ORDER_FORMATS_AND_LANGUAGES", this.model.getFormatsAndLanguages());
        confirmationIntent.putExtra("COMPLETE_ORDER_ACCUMULATED_POINTS", this.model.getAccumulatedPoints());
        // Marks the confirmation as a completed booking. onCompleteOrder does not send this extra.
        confirmationIntent.putExtra("IS_COMPLETE_BOOKING", true);
        confirmationIntent.putExtra("COMPLETE_ORDER_UPSELL", this.model.getUpsellItems());
        confirmationIntent.putExtra("BUYREGULARNOCONCESSION", orderResponse.getConcessions()!=null && !orderResponse.getConcessions().isEmpty());
        activity.startActivity(confirmationIntent);
        activity.finish();
    }

    /**
     * Changes and returns the same OrderResponse. For each concession in the order, it scans every
     * tab, item group and catalogue item and copies description and extended description into name
     * and description when the ids match. Later matches overwrite earlier ones, and unmatched
     * concessions keep their values.
     */
    public OrderResponse applyConcessionNames(OrderResponse orderResponse,
                                             ArrayList<ExpandableConcessionTabs> expandableConcessionTabsArrayList) {
        // Leaves the order unchanged when either the order's concessions or the tab list is null
        // or empty.
        if(orderResponse.getConcessions()!=null && !orderResponse.getConcessions().isEmpty() &&
                expandableConcessionTabsArrayList != null && !expandableConcessionTabsArrayList.isEmpty()){
            for(ConcessionResponse concessionResponse: orderResponse.getConcessions()){
                for(ExpandableConcessionTabs expandableConcessionTabs: expandableConcessionTabsArrayList){
                    for (ExpandableConcessionItem expandableConcessionItem : expandableConcessionTabs.getItems()) {
                        for(ConcessionItems concessionItems: expandableConcessionItem.getItems()){
                            // Ids are compared ignoring case, so an item id "ab12" matches a
                            // catalogue id "AB12".
                            if(concessionResponse.getItemId().equalsIgnoreCase(concessionItems.getId())){
                                concessionResponse.setName(concessionItems.getDescription());
                                concessionResponse.setDescription(concessionItems.getExtendedDescription());
                            }
                        }
                    }
                }
            }
        }

        return orderResponse;
    }
}
