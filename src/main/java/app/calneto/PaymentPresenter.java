/*
 * Runs a concession purchase screen. It reacts to events posted on an Otto bus, swaps fragments on
 * the view, shows confirmation dialogs and routes results from the login and payment activities.
 * The constructor disables the total and next buttons and starts a five-minute session countdown.
 * It then loads a newly created user session, which either validates the stored account through
 * the model or opens the login screen. The order, concession tabs, step number and Cencosud token
 * are shared state: setters and event handlers write them, and the dialog, analytics and
 * navigation code reads them. Payment outcomes arrive as activity results, Mercado Pago deep links
 * or bus events, and each one ends in order confirmation, a booking offer or an error dialog.
 */
package app.calneto;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.util.AccountHelper;
import app.util.AnalyticsHelper;
import app.util.BrowserLauncher;
import app.util.FeatureFlags;
import app.util.FormatUtils;
import app.utils.BusProvider;
import app.util.PaymentStatusWatcher;
import app.util.PurchaseAnalytics;
import app.util.SessionManager;

import app.prefs.AppPreferences;

import app.base.ActivityPresenter;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import app.checkout.MemberCheckPresenter;

import app.checkout2.ConcessionsPresenter;

import app.ui.screens.ActivityResultFragment;
import app.ui.screens.CheckoutScreen;
import app.ui.screens.ConcessionsCatalogScreen;
import app.ui.screens.ConcessionsUpsellDialogFragment;
import app.ui.screens.NextStepScreen;
import app.ui.screens.OrderSummaryDialogFragment;
import app.ui.screens.WaitingPaymentFragment;

import app.events.AddCencosudCardEvent;
import app.events.FieldFocusEvent;
import app.events.BookingEvent;
import app.events.CancelCalneToEvent;
import app.events.CancelUpsellEvent;
import app.events.UpsellUnavailableEvent;
import app.events.ConcessionsUserValidatedEvent;
import app.events.Label;
import app.events.NavigateToConfirmation;
import app.events.ReferenceCode;
import app.events.NoInternetConnectionEvent;
import app.events.OrderCompletion;
import app.events.ProfileButtonClickEvent;
import app.events.RemoveCencosudCardEvent;
import app.events.Level;
import app.events.SaveCencosudCardEvent;
import app.events.ShowSummaryEvent;
import app.events.OrderEvent;
import app.events.ErrorCode;
import app.events.UpsellReceivedEvent;
import app.events.UserSessionIdEvent;
import app.events.CheckoutUrlEvent;

import com.torvelor.activities.ConcessionsCalneToActivity;
import com.torvelor.activities.LoginActivity;
import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.fragments.InputCencosudCardDialogFragment;
import com.torvelor.mvp.views.activities.ConcessionsCalneToView;
import com.torvelor.network.APICallResponseAdapter;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTCancelOrderBinder;
import com.torvelor.network.models.args.CancelOrderArgs;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.consessions.ConcessionUpsell;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.responses.CompleteOrderResponse;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.network.models.responses.PaymentInfoCollection;
import com.torvelor.network.models.usersessionid.UserSessionId;

import java.util.ArrayList;

import com.squareup.otto.Subscribe;

public class PaymentPresenter extends ActivityPresenter implements ConcessionsPaymentView {

    /**
     * Supplies the cinema and the upsell, validates members and requests concession deals. The
     * presenter keeps no copy of that data and reads it back through this reference each time.
     */
    MemberCheckPresenter model;
    ConcessionsCalneToView view;
    /**
     * Catalog tabs used to copy names and descriptions onto the order's concessions and passed to
     * most analytics calls. The field stays null until setConcessionTabs runs.
     */
    private ArrayList<ExpandableConcessionTabs> concessionTabs;
    private Integer itemCount = 0;
    /**
     * setCencosudToken keeps this flag in step with cencosudToken: it is true exactly when the
     * token is non-null.
     */
    private boolean hasCencosudCard = false;
    /**
     * Set once login returns the guest result (163). After that, profile clicks no longer reopen
     * the login screen.
     */
    private boolean loginRequested = false;
    /**
     * Five-minute session timer. startCountdown creates it, restartCountdown restarts the same
     * instance and resetCountdown replaces it. onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private String cencosudToken;
    private InputCencosudCardDialogFragment cencosudDialog;
    private ConcessionsUpsellDialogFragment upsellDialog;
    /**
     * Remaining milliseconds from the last tick, passed to the order summary dialog. It stays 0
     * until the first tick.
     */
    private long timeLeft;
    /**
     * Latest order from an OrderEvent, stored through setOrder2. It is null until the first event,
     * and a null event clears it.
     */
    private OrderResponse order;
    /**
     * Set when a session id is loaded. It is sent with the login intent, the cancel-order request,
     * member validation and the payment-success watcher, and it stays null if no activity was
     * present at load time.
     */
    private String userSessionId;
    /**
     * Written only through setStep. The value 2 selects the product-selection branch in back
     * handling, timeout analytics, next-button handling and the summary label.
     */
    private int step;

    public PaymentPresenter(MemberCheckPresenter model,
            ConcessionsCalneToView view) {
        super(model, view);
        this.model = model;
        this.view = view;
        // The view is set up before any network work: profile clicks are enabled and the total and
        // next buttons start disabled until items and an order exist.
        this.view.setProfileClickDisabled(false);
        this.view.setCinemaTitle(this.model.getCinema().getCapitalizedName());

        this.view.setTotalButtonEnabled(false);
        this.view.setNextButtonEnabled(false);

        // Sets the first-run flag to true. onBackPressed clears it when it returns to the catalog
        // from a step other than 2.
        AppPreferences.saveFirstRunConcession(true);
        // Clearing the authenticated flag stops onBackPressed from consuming back presses without
        // action until something sets the flag again.
        BaseApplication.getInstance().setAuthenticated(false);
        // The countdown starts before the session loads, so the five minutes also cover the login
        // round trip.
        startCountdown();
        showWait();
        // Uses a locally generated session key rather than one from the server. loadUserSession
        // returns early if the view has no activity, which leaves userSessionId null.
        loadUserSession(new UserSessionIdEvent(
                new UserSessionId(SessionManager.createSessionKey())));
        // Created last. showCencosudCardDialog returns without doing anything while this is null.
        cencosudDialog = InputCencosudCardDialogFragment.newInstance();
    }

    /**
     * Attaches a fresh callback each time before showing the dialog. Saving a card shows the wait
     * indicator, posts the card value as a Label event and stores it as the token, which makes
     * hasCencosudCard true.
     */
    private void showCencosudCardDialog() {
        if (cencosudDialog == null) {
            return;
        }
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                ConcessionsCatalogScreen.NAME, "popup-espera",
                "", null, null);
        cencosudDialog
                .setCallback(new InputCencosudCardDialogFragment.CencosudCardCallback() {
                    @Override
                    public void onCardSaved(String panBin) {
                        PurchaseAnalytics.ConcessionTracking
                                .trackConcessionPopup(
                                        ConcessionsCatalogScreen.NAME,
                                        "popup-aceptar", "", null, null);
                        PaymentPresenter.this.showWait();
                        BusProvider.getInstance().post(new Label(panBin));
                        setCencosudToken(panBin);
                    }

                    @Override
                    public void onCancelled() {
                        PurchaseAnalytics.ConcessionTracking
                                .trackConcessionPopup(
                                        ConcessionsCatalogScreen.NAME,
                                        "popup-cancelar", "", null, null);
                    }
                });
        // Shown only while an activity is present. Without an activity the callback is set but the
        // dialog never appears.
        if (view.getActivity() != null) {
            cencosudDialog.show(view.getActivity().getSupportFragmentManager(),
                    InputCencosudCardDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Uses request code 123. onActivityResult maps RESULT_OK to member validation, RESULT_CANCELED
     * to finishing the screen and 163 to guest mode.
     */
    private void openLoginScreen() {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_SHOW_KEEP_AS_GUEST", true);
        intent.putExtra("LOGIN_USER_SESSION_ID", getUserSessionId());
        intent.putExtra("IS_CHECKOUT", true);
        intent.putExtra("seccion_previa",
                ConcessionsCalneToActivity.class.getSimpleName());
        activity.startActivityForResult(intent, 123);
    }

    /**
     * The single Close button hides the dialog and finishes the activity. At click time it reads
     * view.getActivity() again instead of using the captured one.
     */
    public void showPaymentErrorDialog() {
        final Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        showConfirmDialog(
                activity.getResources()
                        .getString(R.string.payment_error_title),
                activity.getResources().getString(
                        R.string.payment_error_message), "", "Cerrar", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentPresenter.this.hideDialog();
                        PaymentPresenter.this.view.getActivity().finish();
                    }
                });
    }

    private void setTimeLeft(long l) {
        timeLeft = l;
    }

    /**
     * Closes the info dialog before opening the card dialog, so only one dialog is visible at a
     * time.
     */
    private void onCencosudPopupAccept(View v) {
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                ConcessionsCatalogScreen.NAME, "popup-aceptar",
                "", null, null);
        hideDialog();
        showCencosudCardDialog();
    }

    /**
     * Chooses the next screen. CheckoutScreen is used only when the experiment flag is on, a user
     * is logged in, cards are saved and the order total is non-zero. Otherwise, non-empty
     * suggested deals are requested from the model and the method returns without changing the
     * fragment; with no deals it shows NextStepScreen. Example: a total of 0 with saved cards and
     * no deals leads to NextStepScreen. The method needs getOrder2() to be non-null.
     */
    private void onContinuePurchaseClick(View v) {
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                ConcessionsCatalogScreen.NAME,
                "popup-continuar", model.getCinema().getName(), concessionTabs,
                null);
        hideDialog();
        BaseFragment nextScreen;
        if (FeatureFlags.isExperimentEnabled()
                && BaseApplication.getInstance().getCurrentUser() != null
                && AppPreferences.hasSavedCards()
                && getOrder2().getTotalValueCents() != 0) {
            nextScreen = new CheckoutScreen();
        } else {
            if (!getOrder2().getSuggestedDeals().isEmpty()) {
                model.requestConcessionDeals(getOrder2().getCinemaId(),
                        getUserSessionId(), getOrder2().getSuggestedDeals());
                return;
            }
            nextScreen = new NextStepScreen();
        }
        showFragment(nextScreen, "");
    }

    /**
     * Posts the cancel request, finishes the screen and drops any payment-status listeners so no
     * result arrives after the screen is gone.
     */
    private void onCancelPurchaseClick(final BaseActivity activity, View v) {
        cancelOrder();
        activity.finish();
        PaymentStatusWatcher.removeListeners();
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                ConcessionsCatalogScreen.NAME,
                "popup-cancelar-compra", "", null, null);
    }

    private void onKeepPurchaseClick(View v) {
        hideDialog();
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                ConcessionsCatalogScreen.NAME,
                "popup-continuar-compra", "", null, null);
    }

    /**
     * The accept button of the booking offer. It clears the wait indicator and dialog, then posts
     * a BookingEvent for another subscriber to handle.
     */
    private void onPaymentErrorAccept(Activity activity, View v) {
        hideWaitAndDialog();
        getEventBus().post(new BookingEvent());
        PurchaseAnalytics.MovieDetailTracking
                .trackError(
                        "click_screen_purchase_error",
                        "aceptar",
                        activity.getResources().getString(
                                R.string.payment_error_message_short),
                        "transbank", false, "PaymentPresenter");
    }

    private void onPaymentErrorCancel(Activity activity, View v) {
        hideWaitAndDialog();
        PurchaseAnalytics.MovieDetailTracking.trackError(
                "click_screen_purchase_error", "cancelar", activity
                        .getResources().getString(
                                R.string.payment_error_message_short),
                "transbank", false, "PaymentPresenter");
    }

    /**
     * The no-internet dialog has only an accept button, and it closes the whole screen.
     */
    private void onNoInternetAccept(View v) {
        hideDialog();
        view.getActivity().finish();
    }

    /**
     * The left button cancels the order and finishes the screen. The right button only closes the
     * dialog.
     */
    private void showCancelPurchaseDialog() {
        final BaseActivity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                ConcessionsCatalogScreen.NAME, "popup-espera",
                "", null, null);
        showConfirmDialog("Cancelar Compra",
                "¿Está seguro que desea cancelar la compra?\n" +
                        "Se perderá toda la información.", "Cancelar Compra",
                "Continuar Compra", v -> {
                    onCancelPurchaseClick(activity, v);
                }, v -> {
                    onKeepPurchaseClick(v);
                });
    }

    public void showNoInternetDialog() {
        // The wait indicator is hidden even when the activity is gone and no dialog is shown.
        if (isWaitShowing()) {
            hideWait();
        }
        if (view.getActivity() == null) {
            return;
        }
        showConfirmDialog("Sin Internet", "Tu teléfono no tiene acceso a " +
                "internet o la señal es muy débil. Revisa tu conexión y vuelve a intentarlo.", "", "Aceptar", null,
                v -> onNoInternetAccept(v));
    }

    public void refreshView() {
        view.showTutorialIfNeeded();
    }

    public void startCountdown() {
        // Counts 300000 ms in 1000 ms ticks, which is five minutes with 300 ticks. Each tick
        // updates the on-screen clock and timeLeft.
        countDownTimer = new CountDownTimer(300000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setSessionClock(millisUntilFinished);
                setTimeLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                view.setSessionClock(0);
                // Marks the timeout dialog as shown. Once this is set, a back press while a dialog
                // is open finishes the activity.
                PaymentPresenter.this.setShown(true);
                // Step 2 is labelled as the product-selection step and any other step as the
                // payment-form step. onBackPressed and onShowCalneToSummary split on the same
                // value.
                AnalyticsHelper.trackVirtualEvent("Proceso de Compra", "Venció Tiempo", PaymentPresenter.this.getStep() == 2? "Paso 1: Selecciona productos":"Paso 2: Formulario de Pago", PaymentPresenter.this.getStep() == 2? "Dulceria | Selecciona productos":"Dulceria | Formas de pago");
                // The error is tracked only when a fragment is current, because its toString()
                // supplies the screen name.
                if (PaymentPresenter.this.getCurrentFragment() != null) {
                    PurchaseAnalytics.MovieDetailTracking.trackError("screen_purchase_error",
                            "Parece que te fuiste :(",
                            view.getActivity().getResources().getString(R.string.st_timeout_purchase_short),
                            "",
                            true,
                            PaymentPresenter.this.getCurrentFragment().toString());
                }
                showConfirmDialog("Parece que te fuiste :(",
                        "No pudimos guardar tu reserva por más tiempo.\n" +
                                "Para continuar con tu compra por favor empieza de nuevo.\n",
                        "", "Aceptar", null, v -> {
                            BaseActivity activity = PaymentPresenter.this.view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            PurchaseAnalytics.MovieDetailTracking.trackError(
                                    "click_screen_purchase_error",
                                    "aceptar",
                                    activity.getResources().getString(R.string.st_timeout_purchase_short),
                                    "",
                                    true,
                                    getCurrentFragment().toString());
                            // Accepting the timeout cancels the order on the server before closing
                            // the screen.
                            cancelOrder();
                            activity.finish();
                        });
            }
        };
        countDownTimer.start();
    }

    /**
     * The screen is destroyed (BaseActivity.onDestroy): the countdown stops before the view lets
     * go of its views, on which it would tick on.
     */
    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void completeDeepLinkPayment() {
        // Removes earlier listeners so that only the success watcher for the current session id
        // stays registered.
        PaymentStatusWatcher.removeListeners();
        PaymentStatusWatcher.watchPaymentSuccess(userSessionId);
    }

    /**
     * The next button is enabled only for a positive quantity. For example, 3 enables it and 0
     * disables it.
     */
    public void setItemCount(int quantity) {
        itemCount = quantity;
        view.setCandyCount(quantity);
        view.setNextButtonEnabled(quantity > 0);
    }

    public void updateTotalValue(int total) {
        view.setPaymentMode(total);
    }

    /**
     * Acts only when the link host contains the candy-store host string. The path is then checked
     * for success, booking and error, in that order, using contains, so the first match wins. Any
     * other path on that host goes to the next step.
     */
    public void handleMercadoPagoDeepLink(Uri data) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        if (data.getHost().contains(
                activity.getResources().getString(R.string.mp_host_candystore))) {
            if (data.getPath().contains(
                    activity.getResources().getString(R.string.mp_path_success))) {
                completeDeepLinkPayment();
            } else if (data.getPath().contains(
                    activity.getResources().getString(R.string.mp_path_booking))) {
                showBookingFlow();
            } else if (data.getPath().contains(
                    activity.getResources().getString(R.string.mp_path_error))) {
                showPaymentFailure();
            } else {
                goToNextStep();
            }
        }
    }

    /**
     * Opens the next step with progress shown, then passes a null error to showBookingError, which
     * selects the default reservation message.
     */
    public void showBookingFlow() {
        showFragment(new NextStepScreen(), "");
        this.setProgressVisible2(true);
        showBookingError(null, this.view.getActivity());
    }

    /**
     * Sends the cancel request and does not wait for it, so the caller continues at once.
     */
    public void cancelOrder() {
        RequestsLauncher
                .buildPOST(POSTCancelOrderBinder.class,
                        new CancelOrderArgs(getUserSessionId()),
                        new APICallResponseAdapter()).launch();
    }

    public void goToNextStep() {
        showFragment(new NextStepScreen(), "");
        setProgressVisible2(true);
    }

    /**
     * Copies catalog names onto the response's order and stores the merged order back in the
     * response. It then tracks the purchase, opens OrderConfirmationActivity with the response and
     * finishes this screen.
     */
    public void openOrderConfirmation(CompleteOrderResponse response, Activity activity) {
        mergeConcessionNames(response.getGetOrderResponseInfo().getOrder(), concessionTabs);
        OrderResponse merged = mergeConcessionNames(response.getGetOrderResponseInfo().getOrder(),
                concessionTabs);
        response.getGetOrderResponseInfo().setOrder(merged);
        hideWait();
        PurchaseAnalytics.SessionTracking
                .trackSession("Funnel de dulcería - Gracias");
        String transNumber = "";
        int total = 0;
        // The transaction number and the first payment value are optional. Any exception while
        // reading them leaves "" and 0 for analytics.
        try {
            transNumber = response.getCompleteOrderResponseInfo()
                    .getVistaTransNumber();
            total = ((PaymentInfoCollection) response.getCompleteOrderResponseInfo()
                    .getPaymentInfoCollection().get(0)).getPaymentValueCents();
        } catch (Exception e) {
        }
        PurchaseAnalytics.ConcessionTracking.trackPurchaseBegin(
                ConcessionsCatalogScreen.NAME, "purchase",
                this.getCinema().getCapitalizedName(), getConcessionTabs(),
                this.getUpsell(), "transbank", transNumber,
                total, null, null);
        Intent intent = new Intent(activity,
                OrderConfirmationActivity.class);
        intent.putExtra("COMPLETE_ORDER_KEY ", response);
        intent.putExtra("COMPLETE_ORDER_CINEMA_NAME", model.getCinema()
                .getCapitalizedName());
        intent.putExtra("COMPLETE_ORDER_AREA_NAME ", "");
        intent.putExtra("COMPLETE_ORDER_FORMATS_AND_LANGUAGES", "");
        // Accumulated points are added only when an account exists on the device. This reads the
        // current user's remaining points.
        if (AccountHelper.hasAccount(activity)) {
            intent.putExtra(
                    "COMPLETE_ORDER_ACCUMULATED_POINTS",
                    BaseApplication.getInstance().getCurrentUser()
                            .getRemainingPoints());
        }
        // Passes the upsell items stored on the application object. getUpsellItems writes that
        // value.
        intent.putExtra("COMPLETE_ORDER_UPSELL", BaseApplication
                .getInstance().getConcessionItems());
        intent.putExtra("BUYREGULARNOCONCESSION", true);
        activity.startActivity(intent);
        activity.finish();
    }

    public void showPaymentFailure() {
        this.setProgressVisible2(false);
        showPaymentErrorDialog();
    }

    public MoviesCinemaObject getCinema() {
        return model.getCinema();
    }

    public ArrayList<ExpandableConcessionTabs> getConcessionTabs() {
        return concessionTabs;
    }

    public ConcessionUpsell getUpsell() {
        return model.getUpsell();
    }

    /**
     * Has a side effect: whenever the upsell dialog holds items, they are copied to the
     * application before being returned. It returns null when no upsell dialog has been created.
     */
    public ArrayList<ConcessionItemsUpsell> getUpsellItems() {
        if (upsellDialog != null && upsellDialog.getItems() != null) {
            BaseApplication.getInstance().setConcessionItems(
                    upsellDialog.getItems());
        }
        return upsellDialog != null ? upsellDialog.getItems() : null;
    }

    public int getStep() {
        return step;
    }

    /**
     * Reports false whenever the token is null, whatever the flag says. Otherwise it returns the
     * flag, which setCencosudToken keeps at true.
     */
    public boolean hasCencosudCard() {
        if (cencosudToken == null) {
            return false;
        }
        return hasCencosudCard;
    }

    public OrderResponse getOrder2() {
        return order;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    /**
     * Returns false only when the activity is gone, so in every other case the back press is
     * consumed. Checks run in order. A session count of 2 or the authenticated flag does nothing.
     * An open dialog is closed, and the screen is finished first if the timeout dialog was shown.
     * On a step other than 2 the catalog is shown again; on step 2 the user is asked to confirm
     * cancellation.
     */
    public boolean onBackPressed() {
        Activity activity = view.getActivity();
        if (activity == null) {
            return false;
        }
        if (BaseApplication.getInstance().getSessionCount() == 2
                || BaseApplication.getInstance().isAuthenticated()) {
            return true;
        }
        if (this.isDialogShowing()) {
            if (isShown()) {
                activity.finish();
            }
            hideDialog();
            return true;
        }
        if (step != 2) {
            showFragment(new ConcessionsCatalogScreen(), "");
            AppPreferences.saveFirstRunConcession(false);
        } else {
            showCancelPurchaseDialog();
        }
        return true;

    }

    /**
     * Request codes are matched independently: 123 is login, 124 is payment, 102 is forwarded to
     * the current fragment and 103 advances to the next step on RESULT_OK. Other codes are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123) {
            Activity activity = view.getActivity();
            if (activity == null) {
                return;
            }
            switch (resultCode) {
            case Activity.RESULT_OK:
                Account account = AccountHelper.getAccount(activity);
                if (account != null) {
                    // Validation uses the account name and the password stored in AccountManager.
                    // No account means no validation, but the menu is still refreshed.
                    model.validateMember(
                            getUserSessionId(),
                            account.name,
                            AccountManager.get(activity).getPassword(account));
                }
                view.invalidateMenu();
                break;
            case Activity.RESULT_CANCELED:
                activity.finish();
                break;
            // The login screen's guest result. It records that login was already offered and goes
            // straight to the catalog.
            case 163: // guest
                loginRequested = true;
                showFragment(new ConcessionsCatalogScreen(), "");
                break;
            }
        }
        if (requestCode == 124) {
            // The wait indicator is hidden for every payment result before the activity check, so
            // it never stays on screen.
            hideWait();
            BaseActivity activity = view.getActivity();
            if (activity == null) {
                return;
            }
            switch (resultCode) {
            case 124: {
                // A booking error code in the extras is turned into a message by showBookingError,
                // which looks it up in bootstrap data.
                final String bookingError = data
                        .getStringExtra("TB_BOOKING_ORDER_RESPONSE");
                showBookingError(bookingError, activity);
                break;
            }
            case Activity.RESULT_OK: {
                // Success carries a CompleteOrderResponse as a parcelable extra, which then drives
                // the confirmation screen.
                final CompleteOrderResponse response = data
                        .getParcelableExtra("TB_COMPLETE_ORDER_RESPONSE");
                openOrderConfirmation(response, activity);
                break;
            }
            case 122:
                // Result 122 is tracked as a payment error. The dialog's Close button only hides
                // the dialog, so the user stays on the screen and can retry.
                PurchaseAnalytics.CandyCheckoutTracking.trackPaymentError();
                PurchaseAnalytics.MovieDetailTracking
                        .trackError(
                                "screen_purchase_error",
                                "Error de Pago",
                                "No se completo la compra",
                                "transbank",
                                true,
                                PaymentPresenter.this.getCurrentFragment().toString());
                showConfirmDialog("Error de Pago",
                        "La transacción no se pudo completar.", "", "Cerrar",
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PurchaseAnalytics.MovieDetailTracking.trackError(
                                        "click_screen_purchase_error", "aceptar", "No se completo la compra", "transbank",
                                        true, getCurrentFragment().toString());
                                PaymentPresenter.this.hideDialog();
                            }
                        });
                break;
            }
        }
        if (requestCode == 102) {
          // Forwarded only when the current fragment implements ActivityResultFragment. Otherwise
          // the result is dropped.
          if (this.getCurrentFragment() instanceof ActivityResultFragment) {
              ActivityResultFragment fragment = (ActivityResultFragment) getCurrentFragment();
              ((ActivityResultFragment) fragment).handleActivityResult(requestCode, resultCode, data);
        }
        }
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            showFragment(new NextStepScreen(), "");
            setProgressVisible2(true);
        }
    }

    /**
     * Called directly from the constructor. It does the same work as the bus handler
     * onUserSessionIdReceived: store the id, then validate the stored account or open the login
     * screen.
     */
    public void loadUserSession(UserSessionIdEvent event) {
        BaseActivity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        userSessionId = event.getResponse().getUsersessionid();
        if (AccountHelper.hasAccount(activity)) {
            Account account = AccountHelper.getAccount(activity);
            if (account != null) {
                model.validateMember(getUserSessionId(), account.name, AccountManager
                        .get(activity).getPassword(account));
            }
        } else {
            openLoginScreen();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return view.setupMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return view.handleMenuItemClick(item);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return view.updateMenu(menu);
    }

    /**
     * Changes the order's concessions in place and returns the same order object. Each concession
     * item id is compared case-insensitively with every catalog item, and a match copies
     * description to name and extended description to description. A later match overwrites an
     * earlier one. Example: concession item "ab1" matches catalog item "AB1" and takes its texts.
     * If either list is null or empty, the order is returned untouched.
     */
    public OrderResponse mergeConcessionNames(OrderResponse order,
            ArrayList<ExpandableConcessionTabs> concessionTabs) {
        if (order.getConcessions() != null
                && !order.getConcessions().isEmpty() && concessionTabs != null
                && !concessionTabs.isEmpty()) {
            for (ConcessionResponse concessionResponse : order.getConcessions()) {
                for (ExpandableConcessionTabs expandableConcessionTabs : concessionTabs) {
                    for (ExpandableConcessionItem expandableConcessionItem : expandableConcessionTabs
                            .getItems()) {
                        for (ConcessionItems concessionItems : expandableConcessionItem
                                .getItems()) {
                            if (concessionResponse.getItemId()
                                    .equalsIgnoreCase(concessionItems.getId())) {
                                concessionResponse.setName(concessionItems
                                        .getDescription());
                                concessionResponse.setDescription(concessionItems
                                        .getExtendedDescription());
                            }
                        }
                    }
                }
            }
        }
        return order;
    }

    public void restartCountdown() {
        // Cancelling and restarting the same timer runs it again from the full 300000 ms.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Shows an info dialog first. Its accept button goes through onCencosudPopupAccept, which
     * closes it and opens the card-entry dialog.
     */
    @Subscribe
    public void onAddCencosudCard(AddCencosudCardEvent event) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                ConcessionsCatalogScreen.NAME, "popup-espera",
                "", null, null);
        showConfirmDialog(
                activity.getResources().getString(R.string.attention),
                activity.getResources().getString(
                        R.string.message_when_choose_cencosud), "",
                activity.getResources().getString(R.string.accept), null,
                v -> onCencosudPopupAccept(v));
    }

    @Subscribe
    public void onAnalyticsClick(FieldFocusEvent event) {
        // Tags containing "popup-anadir" are checked first and sent to popup tracking. Payment
        // form field tags and the two payment method labels go to purchase tracking. Any other tag
        // is ignored.
        if (event.getTag().contains("popup-anadir")) {
            PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                    ConcessionsCatalogScreen.NAME,
                    event.getTag(), getCinema().getName(), concessionTabs, null);
        } else if (event.getTag().contains("nombre-completo")
                || event.getTag().contains("correo")
                || event.getTag().contains("cvv")
                || event.getTag().contains("rut")
                || event.getTag().contains("celular")
                || event.getTag().contains("numero-tarjeta")
                || event.getTag().contains("titular-tarjeta")
                || event.getTag().contains("transbank")
                || event.getTag().equalsIgnoreCase(view.getActivity()
                        .getResources().getString(R.string.payment_card))
                || event.getTag().equalsIgnoreCase(view.getActivity()
                        .getResources().getString(R.string.payment_other_pay))) {
            PurchaseAnalytics.ConcessionTracking.trackPurchaseConcessions(
                    ConcessionsCatalogScreen.NAME,
                    event.getTag(), getCinema().getName(), concessionTabs,
                    getUpsell(), "", true);
        }
    }

    @Subscribe
    public void onCancelCalneToEvent(CancelCalneToEvent event) {
        showCancelPurchaseDialog();
    }

    @Subscribe
    public void onCancelUpsellButton(CancelUpsellEvent event) {
        showFragment(new NextStepScreen(), "");
    }

    @Subscribe
    public void onCannotGetConcessionsUpsell(UpsellUnavailableEvent event) {
        showFragment(new NextStepScreen(), "");
    }

    @Subscribe
    public void onConcessionsUserValidated(ConcessionsUserValidatedEvent event) {
        showFragment(new ConcessionsCatalogScreen(), "");
    }

    @Subscribe
    public void onConcessionsUspellReceivedEvent(UpsellReceivedEvent event) {
        // Creates the upsell dialog that getUpsellItems, onCountItemsUpsellEvent and
        // onNextUpsellButton read later. Those handlers assume this event came first.
        upsellDialog = ConcessionsUpsellDialogFragment.newInstance(model.getUpsell());
        upsellDialog.show(view.getActivity().getSupportFragmentManager(), "");
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                ConcessionsCatalogScreen.NAME,
                "popup-mejora-tu-combo", getCinema().getName(), concessionTabs,
                null);
    }

    @Subscribe
    public void onCountItemsUpsellEvent(ErrorCode event) {
        // The event's code is used as the item count shown in the upsell dialog.
        upsellDialog.updateCount(event.getCode());
    }

    @Subscribe
    public void onNextButtonClickEvent(NavigateToConfirmation event) {
        // Acts only on step 2 and only once ConcessionsPresenter has added the products. Other
        // senders are dropped.
        if (getStep() == 2) {
            if (!event.getScreenName().equalsIgnoreCase(
                    ConcessionsPresenter.class.getSimpleName())) {
                return;
            }
            // Once products are confirmed, profile clicks are disabled, the timer gets a full five
            // minutes again and the total button is enabled.
            view.setProfileClickDisabled(true);
            restartCountdown();
            setNextEnabled(true);
            hideWait();
            PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                    ConcessionsCatalogScreen.NAME, "continuar",
                    model.getCinema().getName(), concessionTabs, null);
            PurchaseAnalytics.ConcessionTracking.trackConcessionCart(concessionTabs);
            PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                    ConcessionsCatalogScreen.NAME,
                    "popup-recuerda", getCinema().getName(), concessionTabs, null);
            // The reminder's accept button continues to onContinuePurchaseClick, which picks the
            // checkout or next-step screen.
            showConfirmDialog("Recuerda",
                    "Debes recoger tu pedido de dulcería \n el mismo día de tu compra. Gracias :)",
                    "", "Aceptar", null, v -> onContinuePurchaseClick(v));
        }
    }

    @Subscribe
    public void onNextUpsellButton(ReferenceCode event) {
        // Only the upsell added by ConcessionsPresenter is accepted.
        if (event.getValue().equalsIgnoreCase(
                ConcessionsPresenter.class.getSimpleName())) {
            // Accepting the upsell closes its dialog and then applies the same disable, timer
            // restart and enable steps as the next button before moving to the next step.
            upsellDialog.dismiss();
            view.setProfileClickDisabled(true);
            restartCountdown();
            setNextEnabled(true);
            showFragment(new NextStepScreen(), "");
            PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                    ConcessionsCatalogScreen.NAME,
                    "popup-lo-quiero", getCinema().getName(), concessionTabs,
                    getUpsell());
            PurchaseAnalytics.ConcessionTracking.trackUpsellCart(model.getUpsell());
        }
    }

    @Subscribe
    public void onNoInternetConnectionFirebaseEvent(NoInternetConnectionEvent event) {
        // Skipped while any dialog is open, so a timeout or error dialog is never replaced by this
        // one.
        if (!isDialogShowing()) {
            showNoInternetDialog();
        }
    }

    @Subscribe
    public void onNotifyStatusOrder(OrderCompletion event) {
        // Passes the current activity without a null check.
        openOrderConfirmation(event.getResponse(), view.getActivity());
    }

    @Subscribe
    public void onProfileButtonClick(ProfileButtonClickEvent event) {
        BaseActivity activity = view.getActivity();
        // Login opens only when the user has not already chosen guest mode and no account exists
        // on the device.
        if (activity != null && !loginRequested
                && !AccountHelper.hasAccount(activity)) {
            openLoginScreen();
        }
    }

    public void onRemoveCencosudCard(RemoveCencosudCardEvent event) {
        if (view.getActivity() == null) {
            return;
        }
        if (isWaitShowing()) {
            hideWait();
        }
        // The card dialog is dismissed only if it is attached. Clearing the token makes
        // hasCencosudCard false.
        if (cencosudDialog.isAdded()) {
            cencosudDialog.dismiss();
        }
        setCencosudToken(null);
    }

    @Subscribe
    public void onReturnCorrectPaymentView(Level event) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        // Status 1 asks the waiting fragment to check the payment, but only when that fragment is
        // current; otherwise nothing happens. Status 2 opens the booking link, and any other value
        // opens the error link.
        int status = event.getLevel();
        if (status != 1) {
            // any status other than 1 reopens the matching Mercado Pago deep link
            int linkId = status == 2 ? R.string.mp_deep_link_booking
                    : R.string.mp_deep_link_error;
            BrowserLauncher.getInstance().openUrl(activity,
                    activity.getResources().getString(linkId));
        } else if (getCurrentFragment() instanceof WaitingPaymentFragment) {
            ((WaitingPaymentFragment) getCurrentFragment()).checkPayment();
        }
    }

    public void onSaveCencosudCard(SaveCencosudCardEvent event) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        if (isWaitShowing()) {
            hideWait();
        }
        // Closes the card dialog with dismissSilently, unlike the remove path, which uses dismiss.
        // It then shows a success dialog whose button only closes it.
        if (cencosudDialog.isAdded()) {
            cencosudDialog.dismissSilently();
        }
        showConfirmDialog(
                activity.getResources().getString(R.string.validate_success),
                activity.getResources().getString(
                        R.string.validate_success_cencosud_card), "",
                activity.getResources().getString(R.string.accept), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentPresenter.this.hideDialog();
                    }
                });
    }

    @Subscribe
    public void onShowCalneToSummary(ShowSummaryEvent event) {
        // Nothing happens without an order. The summary label is "dulcería" on step 2 and "pago"
        // otherwise.
        if (getOrder2() != null) {
            String section = getStep() == 2 ? "dulcería" : "pago";
            // getUpsellItems is called twice here, and each call also copies the items to the
            // application.
            OrderSummaryDialogFragment.newInstance(getOrder2(), false,
                    getOrder2() != null, getUpsellItems() != null, timeLeft,
                    null, getUpsellItems()).show(
                    view.getActivity().getSupportFragmentManager(), "");
            PurchaseAnalytics.ConcessionTracking.trackDetailView(
                    ConcessionsCatalogScreen.NAME,
                    "ver-resumen-de-compra", section, concessionTabs,
                    getUpsell());
        }
    }

    @Subscribe
    public void onShowWaitPayMercadoPago(CheckoutUrlEvent event) {
        hideWait();
        // The waiting fragment receives the payment reference and checkout URL.
        showFragment(WaitingPaymentFragment.newInstance(event.getReference(),
                event.getUrl(), view.getActivity().getResources()
                        .getString(R.string.st_class_concession)), "");
        setProgressVisible2(false);
        // resetCountdown builds a new timer, so the user gets a full five minutes on the waiting
        // screen.
        resetCountdown();
        PaymentStatusWatcher.removeListeners();
        // Earlier watchers are removed before watching for failure on this reference, so only one
        // payment watcher is active.
        PaymentStatusWatcher.watchPaymentFailure(event.getReference());
    }

    @Subscribe
    public void onUpdateOrder(OrderEvent event) {
        // The order is stored even when null, which clears it. The total text is updated only for
        // a non-null order with a live activity.
        setOrder2(event.getOrder());
        if (event.getOrder() != null) {
            Activity activity = view.getActivity();
            if (activity == null) {
                return;
            }
            // The total in cents is formatted by FormatUtils and inserted into the currency-sign
            // string resource.
            view.setTotal(String.format(
                    activity.getResources().getString(R.string.currency_sign),
                    FormatUtils.formatPrice(event.getOrder().getTotalValueCents())));
        }
    }

    /**
     * The bus version of loadUserSession. Each received id replaces the previous one and restarts
     * member validation or login.
     */
    @Subscribe
    public void onUserSessionIdReceived(UserSessionIdEvent event) {
        BaseActivity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        userSessionId = event.getResponse().getUsersessionid();
        if (AccountHelper.hasAccount(activity)) {
            Account account = AccountHelper.getAccount(activity);
            if (account != null) {
                model.validateMember(getUserSessionId(), account.name, AccountManager
                        .get(activity).getPassword(account));
            }
        } else {
            openLoginScreen();
        }
    }

    /**
     * Unlike restartCountdown, this throws away the old timer and creates a new one through
     * startCountdown.
     */
    public void resetCountdown() {
        countDownTimer.cancel();
        startCountdown();

    }

    /**
     * Must be called before setOrder2 receives an order with concessions, because that merge reads
     * this list without a null check.
     */
    public void setConcessionTabs(ArrayList<ExpandableConcessionTabs> value) {
        this.concessionTabs = value;
    }

    public void setPaymentMethod(int id) {
        view.setNextButtonText(id);
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * The token and the flag are set together, so hasCencosudCard() is true exactly when a token
     * is stored.
     */
    public void setCencosudToken(String cencosudToken) {
        this.cencosudToken = cencosudToken;
        if(cencosudToken == null)
            hasCencosudCard = false;
        else
            hasCencosudCard = true;
    }

    /**
     * Enables the view's next button, while setNextEnabled below toggles the total button.
     */
    public void setSubmitEnabled(boolean enabled) {
        view.setNextButtonEnabled(enabled);
    }

    /**
     * Performs the same name and description merge as mergeConcessionNames, but on the
     * concessionTabs field. It only requires that field to be set when the order has concessions.
     * The order is stored afterwards, and null is accepted.
     */
    public void setOrder2(OrderResponse order2) {
        if (order2 != null && order2.getConcessions() != null
                && !order2.getConcessions().isEmpty()) {
            for (ConcessionResponse concessionResponse : order2.getConcessions()) {
                for (ExpandableConcessionTabs expandableConcessionTabs : this.concessionTabs) {
                    for (ExpandableConcessionItem expandableConcessionItem : expandableConcessionTabs
                            .getItems()) {
                        for (ConcessionItems concessionItems : expandableConcessionItem
                                .getItems()) {
                            if (concessionResponse.getItemId()
                                    .equalsIgnoreCase(concessionItems.getId())) {
                                concessionResponse.setName(concessionItems
                                        .getDescription());
                                concessionResponse.setDescription(concessionItems
                                        .getExtendedDescription());
                            }
                        }
                    }
                }
            }
        }
        this.order = order2;
    }

    public void setNextEnabled(boolean enabled) {
        this.view.setTotalButtonEnabled(enabled);
    }

    public void setProgressVisible2(boolean visible) {
        view.setProgressVisible(visible);
    }

    /**
     * A null error code selects the default reservation message. A non-null code is looked up in
     * the bootstrap data, and two line breaks are appended. The Reservar button posts a
     * BookingEvent, and Cancelar only closes the dialog. Any exception while building the dialog
     * is printed and the screen is finished.
     */
    public void showBookingError(final String bookingError,
            final Activity activity) {
        try {
            PurchaseAnalytics.MovieDetailTracking.trackError(
                    "screen_purchase_error",
                    activity.getResources().getString(
                            R.string.txt_title_booking),
                    activity.getResources().getString(
                            R.string.payment_error_message_short),
                    "transbank", false, "PaymentPresenter");
            String title = activity.getResources().getString(
                    R.string.txt_title_booking);
            String message = bookingError != null ? BaseApplication
                    .getInstance().getBootStrapData()
                    .getMessageServiceForCode(bookingError)
                    + "\n\n"
                    : "No te preocupes, podemos guardar tu reserva para que puedas pagarla en el cine \uD83D\uDE0A \n Recuerda llegar con anticipación para completar tu reserva en el cine elegido.\n\n";
            showAlertDialog(title, message, "Reservar", "Cancelar",
                    v -> onPaymentErrorAccept(activity, v),
                    v -> onPaymentErrorCancel(activity, v));
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }

}
