/*
 * Runs a movie ticket purchase screen by reacting to Otto bus events and activity callbacks, and
 * pushes the results to CalneToView. Progress lives in calneToStateWrapper. Its step number picks
 * the behaviour: 0 seats, 1 tickets, 2 concessions, and 3 or more payment, matching the analytics
 * section names. Forward clicks pass through onNextButtonClickEvent, which may detour through
 * login or member validation and then replay itself; back moves pass through
 * onPreviousButtonClickEvent and goToPreviousStep. A CountDownTimer bounds the session and cancels
 * the order when it expires. Payment results arrive as deep links, status events or activity
 * results, and onOrderCompleted hands over to the confirmation screen.
 */
package app.calneto;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.AccountHelper;
import app.util.BookingState;
import app.util.BrowserLauncher;
import app.util.FormatUtils;
import app.utils.BusProvider;
import app.util.PaymentStatusWatcher;
import app.util.PurchaseAnalytics.MovieCheckoutTracking;
import app.util.PurchaseAnalytics.MovieDetailTracking;
import app.util.PurchaseAnalytics.ConcessionTracking;
import app.util.PurchaseAnalytics.SessionTracking;

import app.base.ActivityPresenter;
import app.checkout.CheckoutPresenter;
import app.checkout2.AddTicketsPresenter;
import app.checkout2.ConcessionsRequest;
import app.presenter.SeatSelectionPresenter;
import app.prefs.AppPreferences;
import app.ui.base.BaseActivity;
import app.ui.screens.CandyStoreScreen;
import app.ui.screens.ConcessionsCatalogScreen;
import app.ui.screens.OrderSummaryDialogFragment;
import app.ui.screens.PaymentFragment;
import app.ui.screens.ConcessionsUpsellDialogFragment;
import app.ui.screens.ActivityResultFragment;
import app.ui.screens.WaitingPaymentFragment;

import app.events.AccumulatedPointsEvent;
import app.events.AddCencosudCardEvent;
import app.events.AlertDialogEvent;
import app.events.BackendErrorEvent;
import app.events.BookingEvent;
import app.events.CancelCalneToEvent;
import app.events.CancelUpsellEvent;
import app.events.EnableCencosudCandiesEvent;
import app.events.EnableCencosudTicketsEvent;
import app.events.CheckoutUrlEvent;
import app.events.CinemaInfoReceivedEvent;
import app.events.CloseDialogEvent;
import app.events.CloseSoftKeyboardEvent;
import app.events.UpsellReceivedEvent;
import app.events.UpsellUnavailableEvent;
import app.events.ErrorCode;
import app.events.FieldFocusEvent;
import app.events.GoToStepEvent;
import app.events.Label;
import app.events.Level;
import app.events.LogoutEvent;
import app.events.MenuInvalidateEvent;
import app.events.NavigateEvent;
import app.events.NoInternetConnectionEvent;
import app.events.OrderCompletion;
import app.events.OrderEvent;
import app.events.PreviousButtonEvent;
import app.events.ProfileButtonClickEvent;
import app.events.ReferenceCode;
import app.events.RemoveCencosudCardEvent;
import app.events.ShowMinimapClickEvent;
import app.events.SaveCencosudCardEvent;
import app.events.SeatDataLoadedEvent;
import app.events.SeatFullEvent;
import app.events.SeatsSelectedEvent;
import app.events.ShowSummaryEvent;
import app.events.TimeoutErrorEvent;
import app.events.Title;
import app.events.UpdateUserSessionIdEvent;
import app.events.UserSessionIdEvent;
import app.events.VouchersHolder;

import com.squareup.otto.Subscribe;

import com.torvelor.activities.CalneToActivity;
import com.torvelor.activities.LoginActivity;
import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.fragments.InputCencosudCardDialogFragment;
import com.torvelor.mvp.views.activities.CalneToView;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.consessions.ConcessionUpsell;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.responses.CompleteOrderResponse;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.network.models.responses.PaymentInfoCollection;
import com.torvelor.network.models.seatplanmodels.Row;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on ActivityPresenter helpers (showFragment, showConfirmDialog, showWait/hideWait,
 * getCurrentFragment, getEventBus) for every screen, dialog and bus action. The checkoutPresenter
 * and view given to the constructor are kept for the presenter's whole lifetime.
 */
public class CalneToPresenter extends ActivityPresenter {
    private final CheckoutPresenter checkoutPresenter;
    private final CalneToView view;
    /**
     * Built by startTimer and reused by restartTimer. It stays null when the constructor finds no
     * network, because only the connected branch starts a countdown.
     */
    private CountDownTimer timer;
    /**
     * Holds the last value passed to onTick. It is handed to the order summary dialog so the
     * dialog can show the time left.
     */
    private long remainingMillis;
    /**
     * Set only when an UpsellReceivedEvent arrives. The count, continue and item handlers all use
     * it and assume that event came first.
     */
    private ConcessionsUpsellDialogFragment upsellDialog;

    /**
     * Supplied through setPurchaseFlow. onNextButtonClickEvent calls resetView on it, and back
     * handling on the seat step asks isViewReady.
     */
    private SeatSelectionPresenter calneToState;
    /**
     * Set by login result 163 (continue without signing in). Once true, the seat step no longer
     * sends the user to login and no longer tracks the continue click.
     */
    private boolean returnedFromLogin = false;
    /**
     * Marks a forward click that has not yet moved the screen. The login result replays
     * onNextButtonClickEvent while this is still set.
     */
    private boolean pendingNextStep = false;
    /**
     * Keyboard state as last measured by the layout listener, which only updates it on step 1.
     * onCloseSoftKeyboard does nothing while this is false.
     */
    private boolean keyboardVisible = false;
    /**
     * Set once member validation, or the re-post that replaces it, has started at the seat step.
     * The next forward Title then advances one screen and clears this flag.
     */
    private boolean awaitingAccount = false;
    /**
     * Order id from the last CheckoutUrlEvent. showMercadoPagoSuccess reuses it to watch for a
     * successful payment.
     */
    private String mercadoPagoId;
    /**
     * Holds the purchase progress: step number, order id, seats, tickets, concessions and the
     * latest order response.
     */
    private BookingState calneToStateWrapper;
    private InputCencosudCardDialogFragment inputCencosudCardDialogFragment;
    private String cencosudCard;
    /**
     * Mirrors whether cencosudCard is non-null. Both fields change only through setCencosudCard.
     */
    private boolean hasCencosudCard = false;
    /**
     * Read only by startTimer when it builds a countdown. pauseTimer sets it and restartTimer
     * clears it.
     */
    private boolean extendedTimer = false;
    /**
     * Set once in the constructor, and never cleared in this code.
     */
    private boolean isPrime = false;
    /**
     * Set when the user goes back to seats through the back dialog. The next seat confirmation
     * then re-posts a Title instead of reading the stored account password again.
     */
    private boolean skipAccountPicker = false;

    /**
     * Constructing this presenter also starts the flow. With a network, it shows the first screen,
     * starts the countdown and loads the seat plan. That load leads to SeatDataLoadedEvent, then
     * loadCinemaDetails, then CinemaInfoReceivedEvent. The order id starts as the checkout
     * timestamp and is replaced when a user session id event arrives. Without a network, it only
     * shows the no-internet dialog and cancels the order, so timer and
     * inputCencosudCardDialogFragment stay null.
     */
    public CalneToPresenter(CheckoutPresenter checkoutPresenter, CalneToView view) {
        super(checkoutPresenter, view);
        this.checkoutPresenter = checkoutPresenter;
        this.view = view;
        calneToStateWrapper = new BookingState();
        calneToStateWrapper.setSession(checkoutPresenter.getSession());
        // goToPreviousStep and the back dialog act only while this flag is false, so it is reset
        // before any navigation can happen.
        BaseApplication.getInstance().setAuthenticated(false);

        // A signed-in user's remaining points seed the booking amount; for a guest the amount is
        // left untouched.
        if (BaseApplication.getInstance().getCurrentUser() != null) {
            calneToStateWrapper.setAmount(BaseApplication.getInstance().getCurrentUser().getRemainingPoints());
        }

        if (isNetworkConnected()) {
            calneToStateWrapper.setOrderId(checkoutPresenter.getTimestamp());
            checkoutPresenter.loadSeatPlan();
            view.setUserLoggedIn(false);
            showFragment(calneToStateWrapper.nextScreen(), "");
            startTimer();
            AppPreferences.saveFirstRunConcessionMain(true);
            AppPreferences.saveTicketsQty(0);
            view.setSessionMovieTitle(checkoutPresenter.getMovie().getTitle());
            view.applySelectedSeatsStyle();
            view.setNextButtonEnabled(false);
            view.applySessionTotalStyle();
            view.setSessionTotalActive(false);
            view.setRestrictedVisible(checkoutPresenter.getMovie().isRestricted());
            registerKeyboardListener();
            inputCencosudCardDialogFragment = InputCencosudCardDialogFragment.newInstance();

            // Any format containing "prime" marks the session, whatever its case. For example,
            // formats ["2D", "PRIME"] set isPrime, because each format is lowercased before the
            // check.
            for (String format : checkoutPresenter.getSession().getFormats()) {
                if (format.toLowerCase().contains("prime")) {
                    isPrime = true;
                }
            }
        } else {
            showNoInternetDialog();
            calneToStateWrapper.cancelOrder();
        }
    }

    public boolean onCreateMenu(Menu menu) {
        return view.setupToolbarMenu(menu);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return view.handleMenuItemClick(item);
    }

    public boolean onPrepareMenu(Menu menu) {
        return view.updateToolbarMenu(menu);
    }

    /**
     * Copies display names into the order's concessions. Each concession's item id is matched,
     * ignoring case, against every leaf item of the catalog (tab, then item, then sub-item). The
     * order object is changed in place and also returned; it comes back unchanged if either list
     * is null or empty. When several catalog items share an id, the last one scanned wins.
     * Example: a concession with item id "c12" takes the description and extended description of a
     * catalog item with id "C12".
     */
    public OrderResponse mergeConcessionNames(OrderResponse orderDetail, ArrayList<ExpandableConcessionTabs> expandableConcessionTabs) {
        if (orderDetail.getConcessions() != null && !orderDetail.getConcessions().isEmpty() && expandableConcessionTabs != null && !expandableConcessionTabs.isEmpty()) {
            for (ConcessionResponse concessionResponse : orderDetail.getConcessions()) {
                for (ExpandableConcessionTabs expandableConcessionTab : expandableConcessionTabs) {
                    for (ExpandableConcessionItem expandableConcessionItem : expandableConcessionTab.getItems()) {
                        for (ConcessionItems concessionItem : expandableConcessionItem.getItems()) {
                            if (concessionResponse.getItemId().equalsIgnoreCase(concessionItem.getId())) {
                                concessionResponse.setName(concessionItem.getDescription());
                                concessionResponse.setDescription(concessionItem.getExtendedDescription());
                            }
                        }
                    }
                }
            }
        }
        return orderDetail;
    }

    /**
     * Restarts the existing countdown from its full length. CountDownTimer.start after cancel
     * counts the timer's original duration again, so the length chosen when startTimer built this
     * timer still applies. startTimer must already have run.
     */
    public void restartTimer() {
        extendedTimer = false;
        timer.cancel();
        timer.start();
    }

    /**
     * Replaces the current countdown with a fresh 8-minute one rather than freezing it. It is
     * called when waiting on an external payment begins.
     */
    public void pauseTimer() {
        extendedTimer = true;
        timer.cancel();
        startTimer();
    }

    /**
     * The screen is destroyed (BaseActivity.onDestroy): the countdown stops before the view lets
     * go of its views, on which it would tick on.
     */
    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    public void setCurrentStep(int step) {
        view.setNextButtonText(step);
    }

    /**
     * Null clears the card; any non-null string counts as having one.
     */
    public void setCencosudCard(String cencosudCard) {
        this.cencosudCard = cencosudCard;
        hasCencosudCard = cencosudCard != null;
    }

    public void setPurchaseFlow(SeatSelectionPresenter seatSelectionPresenter) {
        calneToState = seatSelectionPresenter;
    }

    /**
     * Shows the next button for true and hides it for false. The payment screen paths call this
     * with true right after showing PaymentFragment.
     */
    public void setLoading(boolean enabled) {
        view.setNextButtonVisible(enabled);
    }

    /**
     * Adds a global layout listener on the content view that estimates keyboard height as root
     * height minus the bottom of the visible frame. Only on step 1 does it toggle the session
     * header and keyboardVisible. Example: root 2000 px and visible bottom 1400 px give 600 px,
     * above the 300 px threshold, so the header hides. Nothing is registered when there is no
     * activity.
     */
    public void registerKeyboardListener() {
        BaseActivity baseActivity = view.getActivity();
        if (baseActivity == null) return;
        final View activityRootView = baseActivity.findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    Rect r = new Rect();
                    activityRootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = activityRootView.getRootView().getHeight();
                    int keypadHeight = screenHeight - r.bottom;
                    if (calneToStateWrapper.getStep() == 1) {
                        // Treat the keyboard as open when it covers more than 15% of the screen
                        if (keypadHeight > screenHeight * 0.15) {
                            keyboardVisible = true;
                            view.hideSessionInfo();
                        } else {
                            keyboardVisible = false;
                            view.showSessionInfo();
                        }
                    }
                });
    }

    /**
     * Offers to keep the order as a booking after a payment failure. A non-null message is treated
     * as a service code and turned into text through the bootstrap data; null uses the built-in
     * reservation text. "Reservar" posts a BookingEvent, while "Cancelar" only closes the dialog.
     * Any exception while building the dialog finishes the activity.
     */
    public void showBookingDialog(String message, Activity activity) {
        try {
            MovieDetailTracking.trackError("screen_purchase_error", activity.getResources().getString(R.string.txt_title_booking), activity.getResources().getString(R.string.payment_error_message_short), "transbank", false, "PaymentPresenter");
            String sts = activity.getResources().getString(R.string.txt_title_booking);
            String sm = message != null ? BaseApplication.getInstance().getBootStrapData().getMessageServiceForCode(message) + "\n\n" : "No te preocupes, podemos guardar tu reserva para que puedas pagarla en el cine \uD83D\uDE0A \n Recuerda llegar con anticipación para completar tu reserva en el cine elegido.\n\n";
            showAlertDialog(sts, sm, "Reservar", "Cancelar",
                    v -> onRetryPaymentClicked(activity, v),
                    v -> onCancelPaymentClicked(activity, v)
                    );
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }

    public void hideProgress2() {
        view.showFlowButtons();
    }

    /**
     * Reached from the booking deep link. It shows the payment screen with its button, then the
     * default booking offer, since the message is null.
     */
    public void showBookingFallback() {
        showFragment(new PaymentFragment(), "");
        setLoading(true);
        showBookingDialog(null, view.getActivity());
    }

    public void hideCinemaInfo() {
        view.showSessionInfo();
    }

    public void clearCart() {
        calneToStateWrapper.cancelOrder();
    }

    /**
     * Fallback for deep-link paths under the ticket host that match no known path: it returns to
     * the payment screen.
     */
    public void showUpsellBookingStep() {
        showFragment(new PaymentFragment(), "");
        setLoading(true);
    }

    /**
     * The only button closes the dialog and finishes the activity; the positive side gets empty
     * text and no listener.
     */
    public void showPaymentErrorDialog() {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        String stpe = activity.getResources().getString(R.string.payment_error_title);
        String smpi = activity.getResources().getString(R.string.payment_error_message);
        showConfirmDialog(
                stpe,
                smpi,
                "",
                "Cerrar", null, v -> onPaymentErrorDismissed(v));
    }

    /**
     * Final step of a successful payment. It fills concession names from the catalog, tracks the
     * purchase, opens the confirmation screen and finishes this one. The transaction number and
     * amount come from the first payment entry. If reading them throws, for example on an empty
     * list, they stay "" and 0 so tracking still runs.
     */
    public void onOrderCompleted(CompleteOrderResponse completeOrderResponse, Activity activity) {
        OrderResponse orderResponse = mergeConcessionNames(completeOrderResponse.getGetOrderResponseInfo().getOrder(), getCalneToState().getConcessionTabs());
        completeOrderResponse.getGetOrderResponseInfo().setOrder(orderResponse);
        SessionTracking.trackSession("Funnel de películas - Gracias");
        int amount = 0;
        String transNum = "";
        try {
            transNum = completeOrderResponse.getCompleteOrderResponseInfo().getVistaTransNumber();
            List<PaymentInfoCollection> paymentInfoCollectionList = completeOrderResponse.getCompleteOrderResponseInfo().getPaymentInfoCollection();
            amount = paymentInfoCollectionList.get(0).getPaymentValueCents();
        } catch (Exception ignores) {

        }
        ConcessionTracking.trackPurchaseBegin(ConcessionsCatalogScreen.NAME, "purchase", getCinemaNameOnly(), getCalneToState().getConcessionTabs(), checkoutPresenter.getUpsell(), "transbank", transNum , amount, calneToStateWrapper.getTickets(), calneToStateWrapper.getSelectedTickets());

        // The confirmation screen receives the full response plus cinema, area, formats, points
        // and the cached upsell items. BUYREGULARNOCONCESSION is true when the merged order has at
        // least one concession.
        Intent orderIntent = new Intent(activity, OrderConfirmationActivity.class);
        orderIntent.putExtra("COMPLETE_ORDER_KEY ", completeOrderResponse);
        orderIntent.putExtra("COMPLETE_ORDER_CINEMA_NAME", getCinemaNameOnly());
        orderIntent.putExtra("COMPLETE_ORDER_AREA_NAME ", getCinemaName());
        orderIntent.putExtra("COMPLETE_ORDER_FORMATS_AND_LANGUAGES", getFormatsAndLanguages());
        orderIntent.putExtra("COMPLETE_ORDER_ACCUMULATED_POINTS", getAccumulatedPoints());
        orderIntent.putExtra("IS_COMPLETE_BOOKING", false);
        orderIntent.putExtra("COMPLETE_ORDER_UPSELL", BaseApplication.getInstance().getConcessionItems());
        orderIntent.putExtra("BUYREGULARNOCONCESSION", orderResponse.getConcessions() != null && !orderResponse.getConcessions().isEmpty());

        activity.startActivity(orderIntent);
        activity.finish();
    }

    public void showNoInternetDialog() {
        // Any wait indicator is closed before the dialog opens. Whether dismissing the dialog
        // closes the activity depends on the step, as decided in onConnectionErrorDismissed.
        if (isWaitShowing()) {
            hideWait();
        }
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        String smin = "Tu teléfono no tiene acceso a internet o la señal es muy débil. Revisa tu conexión y vuelve a intentarlo.";
        showConfirmDialog(
                "Sin Internet",
                smin,
                "",
                "Aceptar", null, v -> onConnectionErrorDismissed(v));
    }

    @Subscribe
    public void closeDialog(CloseDialogEvent closeDialogEvent) {
        hideDialog();
    }

    /**
     * Enables or disables the next button; it does not touch the countdown.
     */
    public void setTimerVisible(boolean enabled) {
        view.setNextButtonEnabled(enabled);
    }

    public void showLoadingSpinner() {
        view.showSelectedSeatContainer();
    }

    public void showPaymentError() {
        setLoading(false);
        showPaymentErrorDialog();
    }

    public void hideLoadingSpinner() {
        view.showBuyTooltip();
    }

    /**
     * Returns the value onAccumulatedPointsReceived stored in checkoutPresenter's price field, or
     * whatever that field held before any such event.
     */
    public float getAccumulatedPoints() {
        return checkoutPresenter.getPrice();
    }

    /**
     * Each call builds and starts a new countdown that ticks every second. The previous timer
     * object is replaced but not cancelled here, so pauseTimer cancels it before calling this.
     */
    public void startTimer() {
        // 8 minutes while a payment is pending, 5 minutes otherwise
        timer = new CountDownTimer(extendedTimer ? 480000L : 300000L, 1000L) {
            @Override
            public void onFinish() {
                // On expiry the clock shows zero and the shown flag is set, so a back press while
                // the timeout dialog is up finishes the activity (see onBackPressedHandled).
                view.updateClock(0);
                setShown(true);
                if (getCurrentFragment() != null) {
                    MovieDetailTracking.trackError("screen_purchase_error", "Parece que te fuiste :(", view.getActivity().getResources().getString(R.string.st_timeout_purchase_short), "", false, getCurrentFragment().toString());
                }
                showConfirmDialog(
                        "Parece que te fuiste :(",
                        "No pudimos guardar tu reserva por más tiempo.\nPara continuar con tu compra por favor empieza de nuevo.\n",
                        "",
                        "Aceptar", null, v -> {
                            BaseActivity activity = view.getActivity();
                            if (activity == null) return;
                            MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar", activity.getResources().getString(R.string.st_timeout_purchase_short), "", false, getCurrentFragment().toString());
                            // Accepting the timeout dialog cancels the order in the booking state
                            // before the activity closes.
                            calneToStateWrapper.cancelOrder();
                            activity.finish();
                        });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick updates the visible clock and remainingMillis, which the summary
                // dialog reads.
                view.updateClock(millisUntilFinished);
                remainingMillis = millisUntilFinished;
            }
        };
        timer.start();
    }

    public String getCinemaName() {
        return checkoutPresenter.getAreaDescription();
    }

    /**
     * Shows the screen that BookingState maps to the requested step, but only while the app is not
     * flagged as authenticated. Landing on step 0 also restores the seat info, and the stepper
     * minimum follows the step as read after screenForStep.
     */
    @Subscribe
    public void goToPreviousStep(GoToStepEvent goToStepEvent) {
        if (!BaseApplication.getInstance().isAuthenticated()) {
            showFragment(calneToStateWrapper.screenForStep(goToStepEvent.getStep()), "");
            hideKeyboard();
            if (calneToStateWrapper.getStep() == 0) {
                view.showSeatsInfo();
            }
            view.setStepperMin(calneToStateWrapper.getStep());
        }
    }

    public BookingState getCalneToState() {
        return calneToStateWrapper;
    }

    /**
     * Replaces any payment status listeners with one watching for success of the order stored by
     * the last CheckoutUrlEvent. Before any such event, mercadoPagoId is null.
     */
    public void showMercadoPagoSuccess() {
        PaymentStatusWatcher.removeListeners();
        PaymentStatusWatcher.watchPaymentSuccess(mercadoPagoId);
    }

    public String getCinemaNameOnly() {
        return checkoutPresenter.getCinemaName();
    }

    public void setSeatCount(int seatCount) {
        view.setStepperProgress(seatCount);
    }

    public int getAreaCount() {
        return checkoutPresenter.getSeatColumns();
    }

    /**
     * The stepper maximum is selected seats plus selected tickets; for example, 3 seats and 0
     * tickets give 3. It is recomputed when seats change and when the back dialog clears the
     * counts.
     */
    public void refreshTotal() {
        view.setStepperMax(calneToStateWrapper.getSeatCount() + calneToStateWrapper.getTicketCount());
    }

    public ConcessionUpsell getConcessionUpsell() {
        return checkoutPresenter.getUpsell();
    }

    /**
     * Only links whose host contains mp_host_ticket are handled; others are ignored. The path is
     * tested in the order success, booking, error, and the first match wins. Any other path under
     * that host returns to the payment screen.
     */
    public void handleDeepLink(Uri data) {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        if (data.getHost().contains(activity.getResources().getString(R.string.mp_host_ticket))) {
            if (data.getPath().contains(activity.getResources().getString(R.string.mp_path_success))) {
                showMercadoPagoSuccess();
            } else if (data.getPath().contains(activity.getResources().getString(R.string.mp_path_booking))) {
                showBookingFallback();
            } else if (data.getPath().contains(activity.getResources().getString(R.string.mp_path_error))) {
                showPaymentError();
            } else {
                showUpsellBookingStep();
            }
        }
    }

    private void onVoucherErrorDismissed(View view) {
        hideDialog();
    }

    private void onNoInternetDismissed(View view) {
        hideDialog();
    }

    /**
     * Sold-out session: closing the dialog also closes the purchase screen.
     */
    private void onSeatFullDismissed(View view) {
        hideDialog();
        this.view.getActivity().finish();
    }

    private void onSaveCardDismissed(View view) {
        hideDialog();
    }

    /**
     * The popup name is chosen from the showing fragment's toString text. Then the order is
     * cancelled, payment watchers are removed and the activity closes.
     */
    private void onCancelPurchaseConfirmed(BaseActivity activity, View view) {
        MovieDetailTracking.trackPopup(getCurrentFragment().toString().contains("TicketsFragment") ? "popup_cancel_ticket" : getCurrentFragment().toString().contains("CandyStoreFragment") ? "popup_cancel_candy" : getCurrentFragment().toString().contains("PaymentFragment") ? "popup_cancel_pago" : "popup_cancel_seats", "popup-cancelar-compra", "", "0");
        calneToStateWrapper.cancelOrder();
        PaymentStatusWatcher.removeListeners();
        activity.finish();
    }

    private void onContinuePurchaseClicked(View view) {
        MovieDetailTracking.trackPopup(getCurrentFragment().toString().contains("TicketsFragment") ? "popup_cancel_ticket" : getCurrentFragment().toString().contains("CandyStoreFragment") ? "popup_cancel_candy" : getCurrentFragment().toString().contains("PaymentFragment") ? "popup_cancel_pago" : "popup_cancel_seats", "popup-continuar-compra", "", "0");
        hideDialog();
    }

    private void onRetryPaymentClicked(Activity activity, View view) {
        hideWaitAndDialog();
        getEventBus().post(new BookingEvent());
        MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar", activity.getResources().getString(R.string.payment_error_message_short), "transbank", false, "PaymentPresenter");
    }

    private void onCancelPaymentClicked(Activity activity, View view) {
        hideWaitAndDialog();
        MovieDetailTracking.trackError("click_screen_purchase_error", "cancelar", activity.getResources().getString(R.string.payment_error_message_short), "transbank", false, "PaymentPresenter");
    }

    private void onPaymentErrorDismissed(View view) {
        hideDialog();
        this.view.getActivity().finish();
    }

    /**
     * Only steps -1 and 0 close the activity. On later steps, dismissing the dialog leaves the
     * user on the current screen.
     */
    private void onConnectionErrorDismissed(View view) {
        hideDialog();
        if (calneToStateWrapper.getStep() == -1 || calneToStateWrapper.getStep() == 0) {
            this.view.getActivity().finish();
        }
    }

    /**
     * Returns the upsell dialog's items and also caches any non-null items in the application,
     * which onOrderCompleted passes as an intent extra. Returns null until an upsell dialog has
     * been created.
     */
    public ArrayList<ConcessionItemsUpsell> getUpsellItems() {
        if (upsellDialog != null && upsellDialog.getItems() != null) {
            BaseApplication.getInstance().setConcessionItems(upsellDialog.getItems());
        }
        return upsellDialog != null ? upsellDialog.getItems() : null;
    }

    public String getFormatsAndLanguages() {
        return checkoutPresenter.getFormatsAndLanguages();
    }

    /**
     * Reports whether a card number is set, not upsell contents. It returns false when
     * cencosudCard is null, otherwise hasCencosudCard, which setCencosudCard keeps true in that
     * case.
     */
    public boolean hasUpsellItems() {
        if (cencosudCard == null) {
            return false;
        }
        return hasCencosudCard;
    }

    public ArrayList<Row> getRows() {
        return checkoutPresenter.buildSeatRows();
    }

    @Subscribe
    public void onAccumulatedPointsReceived(AccumulatedPointsEvent accumulatedPointsEvent) {
        // Stores the event's points in checkoutPresenter's price field, where getAccumulatedPoints
        // reads them back.
        checkoutPresenter.setPrice(accumulatedPointsEvent.getPoints());
    }

    /**
     * First of two dialogs: a notice whose accept button opens the card number dialog through
     * onRememberCardAccepted.
     */
    @Subscribe
    public void onAddCencosudCard(AddCencosudCardEvent addCencosudCardEvent) {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        MovieDetailTracking.trackPopup("popup_remember_tickets", "popup-recuerda", "", "0");
        showConfirmDialog(activity.getResources().getString(R.string.attention),
                activity.getResources().getString(R.string.message_when_choose_cencosud),
                "",
                activity.getResources().getString(R.string.accept), null, v -> onRememberCardAccepted(v));
    }

    private void onRememberCardAccepted(View view) {
        MovieDetailTracking.trackPopup("popup_remember_tickets", "popup-aceptar", "", "0");
        hideDialog();
        showRememberCardDialog();
    }

    /**
     * Routes a label to one tracking call. "popup-anadir" labels go to the concession popup
     * tracker. Payment form fields and payment method labels go to the purchase funnel. "cerrar"
     * becomes a close event tagged with the current section. The ticket and pincode tab labels go
     * to the seats tracker. Labels matching none of these are dropped. The checks run in this
     * order, so a label containing both "popup-anadir" and "cerrar" counts only as the first.
     */
    @Subscribe
    public void onAnalyticsClick(FieldFocusEvent fieldFocusEvent) {
        if (fieldFocusEvent.getLabel().contains("popup-anadir")) {
            ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME, fieldFocusEvent.getLabel(), getCinemaNameOnly(), calneToStateWrapper.getConcessionTabs(), null);
        } else if (fieldFocusEvent.getLabel().contains("nombre-completo") ||
                fieldFocusEvent.getLabel().contains("correo") ||
                fieldFocusEvent.getLabel().contains("cvv") ||
                fieldFocusEvent.getLabel().contains("rut") ||
                fieldFocusEvent.getLabel().contains("celular") ||
                fieldFocusEvent.getLabel().contains("numero-tarjeta") ||
                fieldFocusEvent.getLabel().contains("titular-tarjeta") ||
                fieldFocusEvent.getLabel().contains("transbank") ||
                fieldFocusEvent.getLabel().equalsIgnoreCase(view.getActivity().getResources().getString(R.string.payment_card)) ||
                fieldFocusEvent.getLabel().equalsIgnoreCase(view.getActivity().getResources().getString(R.string.payment_other_pay))
        ) {
            ConcessionTracking.trackPurchaseConcessions(CandyStoreScreen.NAME, fieldFocusEvent.getLabel(), getCinemaNameOnly(), calneToStateWrapper.getConcessionTabs(), checkoutPresenter.getUpsell(), "", false);
        } else if (fieldFocusEvent.getLabel().contains("cerrar")) {
            String section = "";
            // Maps step to section name: 0 seats, 1 tickets, 2 concessions, and anything else,
            // including -1, payment.
            switch (calneToStateWrapper.getStep()) {
                case 0:
                    section = "asientos";
                    break;
                case 1:
                    section = "entradas";
                    break;
                case 2:
                    section = "dulcería";
                    break;
                default:
                    section = "pago";
            }
            ConcessionTracking.trackConcessionPopup(CalneToActivity.class.getSimpleName(), "cerrar", section,  null, null);
        } else if (fieldFocusEvent.getLabel().equalsIgnoreCase(view.getActivity().getResources().getString(R.string.ticket_selection_tab_ticket)) ||
                fieldFocusEvent.getLabel().equalsIgnoreCase(view.getActivity().getResources().getString(R.string.ticket_selection_tab_pincode))) {
            MovieDetailTracking.trackSeats("click_screen_tickets", fieldFocusEvent.getLabel(), "", null, "", null, "", null);
        }
    }

    @Subscribe
    public void onBackendError(BackendErrorEvent backendErrorEvent) {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        if (isWaitShowing()) {
            hideWait();
        }
        // Setting the shown flag lets a back press during this dialog close the activity. Code -2
        // reports bad credentials, -1 shows the backend's own message, and any other code gets a
        // generic text. Each choice finishes the activity when accepted.
        setShown(true);
        switch (backendErrorEvent.getErrorCode()) {
            case -2:
                showConfirmDialog("Error de Credenciales", "No se pudo hacer la reserva con las credenciales del usuario actual.\nPor favor ingrese nuevamente con un usuario e intentelo de nuevo.", "", "Aceptar", null, v -> finishActivityOnClick(activity, v));
                break;
            case -1:
                showConfirmDialog("Error", backendErrorEvent.getError().getMessage(), "", "Aceptar", null, v -> onBackendErrorAccepted(activity, v));
                break;
            default:
                showConfirmDialog("Error Inesperado", "Ha ocurrido un error inesperado", "", "Aceptar", null, v -> finishActivityOnClickAlt(activity, v));
        }
    }

    private void onBackendErrorAccepted(BaseActivity activity, View view) {
        hideDialog();
        activity.finish();
    }

    private static void finishActivityOnClick(Activity activity, View view) {
        activity.finish();
    }


    private static void finishActivityOnClickAlt(Activity activity, View view) {
        activity.finish();
    }

    @Subscribe
    public void onCancelCalneToEvent(CancelCalneToEvent ignoredCancelCalneToEvent) {
        showCancelPurchaseDialog();
    }

    /**
     * Declining the upsell offer still moves forward one screen, the same as when no upsell is
     * available.
     */
    @Subscribe
    public void onCancelUpsellButton(CancelUpsellEvent ignoredCancelUpsellEvent) {
        showFragment(calneToStateWrapper.nextScreen(), "");
        pendingNextStep = false;
        view.setStepperMin(calneToStateWrapper.getStep());
    }

    /**
     * No upsell could be fetched for the suggested deals, so the flow goes straight to the next
     * screen.
     */
    @Subscribe
    public void onCannotGetConcessionsUpsell(UpsellUnavailableEvent concessionsUpsellUnavailableEvent) {
        showFragment(calneToStateWrapper.nextScreen(), "");
        pendingNextStep = false;
        view.setStepperMin(calneToStateWrapper.getStep());
    }

    @Subscribe
    public void onCinemaInfoReceived(CinemaInfoReceivedEvent cinemaInfoReceivedEvent) {
        // End of the startup chain begun by loadSeatPlan: it closes the wait shown in
        // onSeatDataReceived and fills the session header.
        hideWait();
        view.setSessionCinemaInfo(cinemaInfoReceivedEvent.getCinemaInfo());
        view.setSessionScheduleInfo(checkoutPresenter.getScreeningTime());
    }

    @Subscribe
    public void onCloseSoftKeyboard(CloseSoftKeyboardEvent closeSoftKeyboardEvent) {
        // Hides the keyboard only when the layout listener last saw it open. With no focused view,
        // a new detached View stands in as the token source.
        if (keyboardVisible) {
            BaseActivity activity = view.getActivity();
            if (activity == null) return;
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Subscribe
    public void onConcessionsUspellReceivedEvent(UpsellReceivedEvent concessionsUpsellReceivedEvent) {
        // Creates and shows the upsell dialog for the deals fetched by requestConcessionDeals.
        // Later ErrorCode and ReferenceCode events act on this same instance.
        upsellDialog = ConcessionsUpsellDialogFragment.newInstance(checkoutPresenter.getUpsell());
        upsellDialog.show(view.getActivity().getSupportFragmentManager(), "");
        ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME, "popup-mejora-tu-combo", getCinemaNameOnly(), calneToStateWrapper.getConcessionTabs(), null);
    }

    @Subscribe
    public void onCountItemsUpsellEvent(ErrorCode errorCode) {
        // Treats the event's code as the new item count, so upsellDialog must already exist.
        upsellDialog.updateCount(errorCode.getCode());
    }

    @Subscribe
    public void onFinishCalneToEvent(NavigateEvent ignoredFinishCalneToEvent) {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        // A NavigateEvent ends the purchase outright: the order is cancelled and the activity
        // closes.
        calneToStateWrapper.cancelOrder();
        activity.finish();
    }

    @Subscribe
    public void onLogout(LogoutEvent ignoredLogoutEvent) {
        // Signs out fully (stored account, current user, saved user data, service token) and marks
        // checkout not ready before opening login. The flow resumes only through
        // onActivityResultHandled.
        AccountHelper.removeAccount(view.getActivity());
        BaseApplication.getInstance().setCurrentUser(null);
        checkoutPresenter.setReady(false);
        AppPreferences.saveUserData(null);
        ServiceProvider.getsInstance().invalidateUserToken();
        goToLogin();
    }

    /**
     * The Title text names the sender and gates each step. CalneToPresenter marks a replay after
     * login, CheckoutPresenter the re-post that replaces validation, AddTicketsPresenter the
     * tickets step and ConcessionsRequest the concessions step. The step is read again after each
     * advance, so one call may run several step blocks. At step 3 or above, only the total is
     * activated and the seat view reset. Offline, the no-internet dialog is shown instead.
     */
    @Subscribe
    public void onNextButtonClickEvent(Title titleEvent) {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        // Set first so that a trip to login can replay this click. It is cleared wherever the
        // screen actually advances.
        pendingNextStep = true;
        BaseApplication.getInstance().setForceRefresh(false);
        if (isNetworkConnected()) {
            if (calneToStateWrapper.getStep() < 3) {
                // Second half of the seat-step handshake: the Title that follows validation, or
                // its replacement re-post, moves to the next screen here.
                if (awaitingAccount) {
                    awaitingAccount = false;
                    showFragment(calneToStateWrapper.nextScreen(), "");
                    pendingNextStep = false;
                    view.setStepperMin(calneToStateWrapper.getStep());
                }
                if (calneToStateWrapper.getStep() == 0) {
                    // Replays and returns in guest mode are not tracked again as continue clicks.
                    if (!titleEvent.getText().equalsIgnoreCase(CalneToPresenter.class.getSimpleName()) && !returnedFromLogin) {
                        MovieDetailTracking.trackSeats("click_continue_seats", "continuar", "", calneToStateWrapper.getSeats(), String.valueOf(calneToStateWrapper.getSeats().size()), null, "", null);
                    }
                    // A user with no account who has not chosen guest mode goes to login.
                    // pendingNextStep stays true, so a RESULT_OK or 163 login result repeats this
                    // click.
                    if (!AccountHelper.hasAccount(activity) && !returnedFromLogin) {
                        goToLogin();
                        return;
                    }
                    // With an account, validation starts unless this Title is itself the
                    // CheckoutPresenter re-post. When skipAccountPicker is set, that re-post
                    // replaces the password check and validateMember call. Either way,
                    // awaitingAccount makes the next Title advance the screen.
                    if (AccountHelper.hasAccount(activity) &&
                            !titleEvent.getText().equalsIgnoreCase(CheckoutPresenter.class.getSimpleName())) {
                        showWait();
                        Account account = AccountHelper.getAccount(activity);
                        if (account != null) {
                            if (skipAccountPicker) {
                                getEventBus().post(new Title(CheckoutPresenter.class.getSimpleName()));
                            } else {
                                AccountManager accountManager = AccountManager.get(activity);
                                String password = accountManager.getPassword(account);
                                checkoutPresenter.validateMember(calneToStateWrapper.getOrderId(), account.name, password);
                            }
                            awaitingAccount = true;
                        }
                    }
                    MovieCheckoutTracking.trackSeatStep(checkoutPresenter.getMovie().getTitle(), calneToStateWrapper.getSeats().size());
                    view.hideSeatsInfo();
                }
                if (calneToStateWrapper.getStep() == 1) {
                    if (titleEvent.getText().equalsIgnoreCase(AddTicketsPresenter.class.getSimpleName())) {
                        MovieDetailTracking.trackSeats("click_continue_tickets", "continuar", "", null, "", calneToStateWrapper.getTickets(), calneToStateWrapper.getSelectedTickets() != null && calneToStateWrapper.getSelectedTickets().size() > 0 ? "true" : "false", calneToStateWrapper.getSelectedTickets());
                    }
                }
                // On step 1, only the tickets screen's own Title moves on; other senders just
                // restore the session header and stop.
                if (calneToStateWrapper.getStep() == 1 && !titleEvent.getText().equalsIgnoreCase(AddTicketsPresenter.class.getSimpleName())) {
                    view.showSessionInfo();
                    return;
                }
                // From here the click is accepted: a wait is shown, the keyboard is hidden and the
                // countdown restarts at full length.
                if (!isWaitShowing()) {
                    showWait();
                }
                view.setUserLoggedIn(true);
                hideKeyboard();
                restartTimer();
                // Step 2 advances only in the concessions block below, and a pending validation
                // advances on its next Title instead.
                if (!awaitingAccount && calneToStateWrapper.getStep() != 2) {
                    showFragment(calneToStateWrapper.nextScreen(), "");
                    pendingNextStep = false;
                    view.setStepperMin(calneToStateWrapper.getStep());
                }
                // Concessions step. Continuing with suggested deals asks for an upsell, and the
                // screen change then comes from onNextUpsellButton, onCancelUpsellButton or
                // onCannotGetConcessionsUpsell. Without deals, it advances now. Other senders only
                // get the loading view and stop.
                if (calneToStateWrapper.getStep() == 2) {
                    if (titleEvent.getText().equalsIgnoreCase(ConcessionsRequest.class.getSimpleName())) {
                        view.setUserLoggedIn(true);
                        restartTimer();
                        hideWait();
                        ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME, "continuar", checkoutPresenter.getCinema().getName(), calneToStateWrapper.getConcessionTabs(), null);
                        ConcessionTracking.trackConcessionCart(calneToStateWrapper.getConcessionTabs());
                        if (!calneToStateWrapper.getOrderResponse().getSuggestedDeals().isEmpty()) {
                            checkoutPresenter.requestConcessionDeals(calneToStateWrapper.getOrderResponse().getCinemaId(), calneToStateWrapper.getOrderId(), calneToStateWrapper.getOrderResponse().getSuggestedDeals());
                        } else {
                            showFragment(calneToStateWrapper.nextScreen(), "");
                            pendingNextStep = false;
                            view.setStepperMin(calneToStateWrapper.getStep());
                        }
                    } else {
                        view.showLoading();
                        return;
                    }
                }
            }
            view.setSessionTotalActive(true);
            // calneToState comes from setPurchaseFlow and must be set before any forward click
            // reaches this line.
            calneToState.resetView();
        } else {
            showNoInternetDialog();
        }
    }

    @Subscribe
    public void onNextUpsellButton(ReferenceCode referenceCode) {
        // Accepting the upsell offer (value ConcessionsRequest) closes the dialog, restarts the
        // countdown and moves forward. Other values are ignored.
        if (referenceCode.getValue().equalsIgnoreCase(ConcessionsRequest.class.getSimpleName())) {
            upsellDialog.dismiss();
            view.setUserLoggedIn(true);
            restartTimer();
            showFragment(calneToStateWrapper.nextScreen(), "");
            pendingNextStep = false;
            view.setStepperMin(calneToStateWrapper.getStep());
            ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME, "popup-lo-quiero", getCinemaNameOnly(), calneToStateWrapper.getConcessionTabs(), checkoutPresenter.getUpsell());
            ConcessionTracking.trackUpsellCart(checkoutPresenter.getUpsell());
        }
    }

    @Subscribe
    public void onNoInternetConnectionFirebaseEvent(NoInternetConnectionEvent ignoredNoInternetConnectionFirebaseEvent) {
        // The dialog appears only if the connection is still down when the event arrives.
        if (!isNetworkConnected()) {
            showNoInternetDialog();
        }
    }

    @Subscribe
    public void onNotifyStatusOrder(OrderCompletion event) {
        // An order finished through a status notification takes the same path as a successful
        // payment activity result.
        onOrderCompleted(event.getResponse(), view.getActivity());
    }

    /**
     * At step 0, back either toggles the minimap, when the seat view is ready, or asks to cancel
     * the purchase. From later steps, a target below 1 goes through a back dialog shown only while
     * unauthenticated. Confirming it restarts the countdown, clears tickets and counts, and posts
     * GoToStepEvent(0). Other targets go straight to goToPreviousStep.
     */
    @Subscribe
    public void onPreviousButtonClickEvent(PreviousButtonEvent previousButtonEvent) {
        if (calneToStateWrapper.getStep() == 0) {
            if (calneToState != null && calneToState.isViewReady()) {
                getEventBus().post(new ShowMinimapClickEvent());
            } else {
                showCancelPurchaseDialog();
            }
        } else {
            if (previousButtonEvent.getTargetStep() < 1) {
                if (!BaseApplication.getInstance().isAuthenticated()) {
                    view.showBackDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            restartTimer();
                            getCalneToState().setTickets(null);
                            getCalneToState().setSelectedTickets(null);
                            getCalneToState().setSeatCount(0);
                            getCalneToState().setTicketCount(0);
                            refreshTotal();
                            hideDialog();
                            // Makes the next seat confirmation re-post a CheckoutPresenter Title
                            // instead of calling validateMember again with the stored password.
                            skipAccountPicker = true;
                            getEventBus().post(new GoToStepEvent(0));
                        }
                    });
                }
            } else {
                goToPreviousStep(new GoToStepEvent(previousButtonEvent.getTargetStep()));
            }
        }
    }

    @Subscribe
    public void onProfileButtonClick(ProfileButtonClickEvent profileButtonClickEvent) {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        // A profile tap leads to login only when no account exists and guest mode was not chosen.
        if (!returnedFromLogin && !AccountHelper.hasAccount(activity)) {
            goToLogin();
        }
    }

    private void goToLogin() {
        Activity activity = view.getActivity();
        if (activity == null) return;
        // The login screen is opened offering guest mode, and receives the current order id and
        // this screen's name as the previous section.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_SHOW_KEEP_AS_GUEST", true);
        intent.putExtra("LOGIN_USER_SESSION_ID", calneToStateWrapper.getOrderId());
        intent.putExtra("seccion_previa", CalneToActivity.class.getSimpleName());
        // Login request, handled in onActivityResultHandled
        activity.startActivityForResult(intent, 123);
    }

    @Subscribe
    public void onRemoveCencosudCard(RemoveCencosudCardEvent ignoredRemoveCencosudCardEvent) {
        // Clears the stored card after closing the card dialog if it is open. This handler also
        // closes the wait shown by onCardSaved.
        if (view.getActivity() == null) return;
        if (isWaitShowing()) {
            hideWait();
        }
        if (inputCencosudCardDialogFragment.isShowing()) {
            inputCencosudCardDialogFragment.dismiss();
        }
        setCencosudCard(null);
    }

    @Subscribe
    public void onReturnCorrectPaymentView(Level paymentStatusEvent) {
        Activity activity = view.getActivity();
        // Level 1 makes the waiting fragment re-check the payment, if it is the current screen.
        // Level 2 opens the booking deep link, and any other level opens the error deep link
        // through BrowserLauncher.
        int statusCode = paymentStatusEvent.getLevel();
        if (statusCode == 1) {
            if (getCurrentFragment() instanceof WaitingPaymentFragment) {
                ((WaitingPaymentFragment) getCurrentFragment()).checkPayment();
            }
        } else {
            if (statusCode == 2) {
                BrowserLauncher.getInstance().openUrl(activity,activity.getString(R.string.mp_deep_link_ticket_booking));
            } else {
                BrowserLauncher.getInstance().openUrl(activity,activity.getString(R.string.mp_deep_link_ticket_error));
            }
        }
    }

    @Subscribe
    public void onSaveCencosudCard(SaveCencosudCardEvent ignoredSaveCencosudCardEvent) {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        if (isWaitShowing()) {
            hideWait();
        }
        if (inputCencosudCardDialogFragment.isShowing()) {
            // Card accepted: the card dialog closes without its cancel path, a success notice
            // appears, and the screen for the current step (1 tickets, 2 concessions) is told
            // through BusProvider to enable the card option.
            inputCencosudCardDialogFragment.dismissSilently();
        }
        showConfirmDialog(activity.getResources().getString(R.string.validate_success), activity.getResources().getString(R.string.validate_success_cencosud_card), "", activity.getResources().getString(R.string.accept), null, v -> onSaveCardDismissed(v));
        if (calneToStateWrapper.getStep() == 1) {
            BusProvider.getInstance().post(new EnableCencosudTicketsEvent());
        } else if (calneToStateWrapper.getStep() == 2) {
            BusProvider.getInstance().post(new EnableCencosudCandiesEvent());
        }
    }

    @Subscribe
    public void onSeatDataReceived(SeatDataLoadedEvent seatDataReceivedEvent) {
        // The seat plan has loaded; the wait stays up while cinema details load, and
        // onCinemaInfoReceived closes it.
        showWait();
        checkoutPresenter.loadCinemaDetails();
    }

    @Subscribe
    public void onSeatFull(SeatFullEvent seatFullEvent) {
        hideWait();
        showConfirmDialog("Aviso",
                "La función se encuentra agotada, por favor intenta con otra función",
                "",
                "Cerrar", null, v -> onSeatFullDismissed(v));
    }

    @Subscribe
    public void onShowCalneToSummary(ShowSummaryEvent showSummaryEvent) {
        String tabName = "";
        switch (calneToStateWrapper.getStep()) {
            case 0:
                tabName = "asientos";
                break;
            case 1:
                tabName = "entradas";
                break;
            case 2:
                tabName = "dulcería";
                break;
            default:
                tabName = "pago";
        }
        // Opens the order summary with the order, its flags, the time left from remainingMillis
        // and the upsell items; getUpsellItems runs twice here, caching the items each time. The
        // tab name uses the same step mapping as onAnalyticsClick.
        OrderSummaryDialogFragment.newInstance(calneToStateWrapper.getOrderResponse(), calneToStateWrapper.isConfirmed(), calneToStateWrapper.isSkipConcessions(), getUpsellItems() != null, remainingMillis, calneToStateWrapper.getSeats(), getUpsellItems()).show(view.getActivity().getSupportFragmentManager(), "");
        ConcessionTracking.trackDetailView(CandyStoreScreen.NAME, "ver-resumen-de-compra", tabName, calneToStateWrapper.getConcessionTabs(), checkoutPresenter.getUpsell());
    }

    @Subscribe
    public void onShowWaitPayMercadoPago(CheckoutUrlEvent checkoutUrlEvent) {
        // External checkout has started. The order id is kept for the success watch, the waiting
        // screen replaces the current one and the next button hides. The countdown switches to 8
        // minutes, and older watchers give way to one for a failed payment.
        mercadoPagoId = checkoutUrlEvent.getOrderId();
        hideWait();
        showFragment(WaitingPaymentFragment.newInstance(checkoutUrlEvent.getOrderId(), checkoutUrlEvent.getSessionId(), view.getActivity().getResources().getString(R.string.st_class_ticket)), "");
        setLoading(false);
        pauseTimer();
        PaymentStatusWatcher.removeListeners();
        PaymentStatusWatcher.watchPaymentFailure(checkoutUrlEvent.getOrderId());
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent timeoutErrorEvent) {
        // Only timeouts whose target equals the simple name of checkoutPresenter's runtime class
        // are handled here.
        if (timeoutErrorEvent.getTargetName().equalsIgnoreCase(checkoutPresenter.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }
            BaseActivity activity = view.getActivity();
            if (activity == null) return;
            showTimeoutDialog(activity);
        }
    }

    @Subscribe
    public void onUpdateOrder(OrderEvent updateOrderEvent) {
        // Stores every order update, even null. For a non-null order, it sets skipConcessions when
        // the order already has concessions and shows the total from cents through FormatUtils and
        // the currency_sign format. With no activity, the order is stored but the rest is skipped.
        calneToStateWrapper.setOrderResponse(updateOrderEvent.getOrder());
        if (updateOrderEvent.getOrder() != null) {
            BaseActivity activity = view.getActivity();
            if (activity == null) return;
            calneToStateWrapper.setSkipConcessions(updateOrderEvent.getOrder().getConcessions() != null && !updateOrderEvent.getOrder().getConcessions().isEmpty());
            String ssto = String.format(activity.getResources().getString(R.string.currency_sign), FormatUtils.formatPrice(updateOrderEvent.getOrder().getTotalValueCents()));
            view.setSessionTotalText(ssto);
        }
    }

    @Subscribe
    public void onUpdateSelectedSeatsEvent(SeatsSelectedEvent updateSelectedSeatsEvent) {
        // A new seat selection is stored, shown and reflected in the stepper maximum.
        calneToStateWrapper.setSeats(updateSelectedSeatsEvent.getSeats());
        view.updateSelectedSeats(updateSelectedSeatsEvent.getSeats());
        refreshTotal();
    }

    @Subscribe
    public void onUpdateUserSessionId(UpdateUserSessionIdEvent updateUserSessionIdEvent) {
        // Both session id events overwrite the order id first taken from the checkout timestamp,
        // so the latest one wins.
        calneToStateWrapper.setOrderId(updateUserSessionIdEvent.getSessionId());
    }

    @Subscribe
    public void onUserSessionIdReceived(UserSessionIdEvent userSessionIdReceivedEvent) {
        calneToStateWrapper.setOrderId(userSessionIdReceivedEvent.getPayload().getUsersessionid());
    }

    @Subscribe
    public void onVouchersError(VouchersHolder vouchersHolder) {
        hideWait();
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        View.OnClickListener on = null;
        String smi = null;
        String sti = null;
        // A null response is taken as a connection failure; otherwise the voucher code was
        // refused. Both dialogs only close when dismissed.
        if (vouchersHolder.getResponse() == null) {
            sti = "Sin Internet";
            smi = activity.getString(R.string.st_message_no_internet);
            on = v -> onNoInternetDismissed(v);
        } else {
            sti = "Atención";
            smi = "Código de voucher incorrecto.";
            on = v -> onVoucherErrorDismissed(v);
        }
        showConfirmDialog(
                sti,
                smi,
                "",
                "Aceptar", null, on);
    }

    /**
     * Returns false only when there is no activity; otherwise back is always consumed. When
     * getSessionCount() is 2, back does nothing else. Otherwise an open dialog is closed, and the
     * activity finishes too if the shown flag was set by a timeout or backend error. With no
     * dialog open, back acts like the previous button aimed at the previous step.
     */
    public boolean onBackPressedHandled() {
        BaseActivity activity = view.getActivity();
        if (activity == null) return false;
        if (BaseApplication.getInstance().getSessionCount() != 2) {
            if (isDialogShowing()) {
                if (isShown()) {
                    activity.finish();
                }
                hideDialog();
            } else {
                onPreviousButtonClickEvent(new PreviousButtonEvent(calneToStateWrapper.getPreviousStep()));
            }
        }
        return true;
    }

    /**
     * Handles login results (123) and payment results (124). Request 102 is forwarded to the
     * current fragment when it implements ActivityResultFragment, and a successful 103 reopens the
     * payment screen. Each request code is tested on its own, not as an else-if chain.
     */
    public void onActivityResultHandled(int requestCode, int resultCode, Intent intent) {
        // Login
        if (requestCode == 123) {
            BaseActivity activity = view.getActivity();
            if (activity == null) return;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (BaseApplication.getInstance().getCurrentUser() != null) {
                        calneToStateWrapper.setAmount(BaseApplication.getInstance().getCurrentUser().getRemainingPoints());
                    }
                    // Replays the forward click that login interrupted, tagged as a replay so it
                    // is not tracked a second time.
                    if (pendingNextStep) {
                        onNextButtonClickEvent(new Title(CalneToPresenter.class.getSimpleName()));
                        pendingNextStep = false;
                    }
                    view.invalidateMenu();
                    getEventBus().post(new MenuInvalidateEvent());
                    break;
                case 163:
                    // Continued without signing in
                    returnedFromLogin = true;
                    if (pendingNextStep) {
                        onNextButtonClickEvent(new Title(CalneToPresenter.class.getSimpleName()));
                        pendingNextStep = false;
                    }
                    break;
                // Backing out of login ends the purchase.
                case Activity.RESULT_CANCELED:
                    activity.finish();
            }
        }
        // Payment
        if (requestCode == 124) {
            hideWait();
            BaseActivity activity = view.getActivity();
            if (activity == null) return;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // On success, the completed order arrives in the TB_COMPLETE_ORDER_RESPONSE
                    // extra.
                    CompleteOrderResponse completeOrderResponse = intent.getParcelableExtra("TB_COMPLETE_ORDER_RESPONSE");
                    onOrderCompleted(completeOrderResponse, activity);
                    break;
                case 124:
                    // Result 124 carries a message code that showBookingDialog turns into text. A
                    // missing extra gives null, which selects the default booking text.
                    String fallback = intent.getStringExtra("TB_BOOKING_ORDER_RESPONSE");
                    showBookingDialog(fallback, activity);
                    break;
                case 123:
                    activity.finish();
                    break;
                case 122:
                    // Result 122 means the payment was not completed. The dialog only closes,
                    // leaving the current screen in place.
                    MovieDetailTracking.trackError("screen_purchase_error", "Error de Pago", "No se completo la compra", "transbank", false, getCurrentFragment().toString());
                    MovieCheckoutTracking.trackMoviePaymentError();
                    showConfirmDialog("Error de Pago",
                            "La transacción no se pudo completar.",
                            "",
                            "Cerrar", null, v -> onPaymentNotCompleted(v));
                    break;
            }
        }
        if (requestCode == 102 && getCurrentFragment() instanceof ActivityResultFragment) {
            ((ActivityResultFragment) getCurrentFragment()).handleActivityResult(requestCode, resultCode, intent);
        }
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            showFragment(new PaymentFragment(), "");
            setLoading(true);
        }
    }

    private void onPaymentNotCompleted(View view) {
        MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar", "No se completo la compra", "transbank", false, getCurrentFragment().toString());
        hideDialog();
    }

    public void showSeatPlan() {
        view.hideFlowButtons();
    }

    public void hideSeatPlan() {
        view.hideSessionInfo();
    }

    @Subscribe
    public void showDialog(AlertDialogEvent alertDialogEvent) {
        // Lets other components raise dialogs through the bus. A spannable message is checked
        // first, then the icon variant, and otherwise the plain confirm dialog is used.
        if (alertDialogEvent.isSpannable()) {
            showSpannableDialog(alertDialogEvent.getTitle(), alertDialogEvent.getSpannableMessage(), alertDialogEvent.getPositiveText(), alertDialogEvent.getNegativeText(), alertDialogEvent.getPositiveListener(), alertDialogEvent.getNegativeListener());
        } else if (alertDialogEvent.hasIcons()) {
            showDialogWithIcons(alertDialogEvent.getTitle(), alertDialogEvent.getMessage(), alertDialogEvent.getPositiveText(), alertDialogEvent.getNegativeText(), alertDialogEvent.getLeftIcon(), alertDialogEvent.getRightIcon(), alertDialogEvent.getPositiveListener(), alertDialogEvent.getNegativeListener());
        } else {
            showConfirmDialog(alertDialogEvent.getTitle(), alertDialogEvent.getMessage(), alertDialogEvent.getPositiveText(), alertDialogEvent.getNegativeText(), alertDialogEvent.getPositiveListener(), alertDialogEvent.getNegativeListener());
        }
    }

    public void showRetryDialog() {
        view.hideSelectedSeatContainer();
    }

    private void showCancelPurchaseDialog() {
        BaseActivity activity = view.getActivity();
        if (activity == null) return;
        // Both choices are tracked under the popup name for the showing fragment. "Cancelar
        // Compra" cancels through onCancelPurchaseConfirmed, and "Continuar Compra" only closes
        // the dialog.
        MovieDetailTracking.trackPopup(getCurrentFragment().toString().contains("TicketsFragment") ? "popup_cancel_ticket" : (getCurrentFragment().toString().contains("CandyStoreFragment") ? "popup_cancel_candy" : (getCurrentFragment().toString().contains("PaymentFragment") ? "popup_cancel_pago" : "popup_cancel_seats")), "popup-espera", "", "0");
        showConfirmDialog(getActivityView().getActivity().getString(R.string.wait), "¿Está seguro que desea cancelar la compra?\nSe perderá toda la información.", "Cancelar Compra", "Continuar Compra",
                v -> onCancelPurchaseConfirmed(activity, v),
                v -> onContinuePurchaseClicked(v));
    }

    private void showRememberCardDialog() {
        // Returns early when the card dialog was never created, as after an offline start.
        if (inputCencosudCardDialogFragment == null) return;
        MovieDetailTracking.trackPopup("popup_remember_tickets", "popup-recuerda", "", "0");
        inputCencosudCardDialogFragment.setCallback(new InputCencosudCardDialogFragment.CencosudCardCallback() {
            @Override
            public void onCardSaved(String number) {
                // A saved number shows a wait, is posted as a Label event and is stored; the save
                // or remove card handlers close that wait.
                showWait();
                BusProvider.getInstance().post(new Label(number));
                setCencosudCard(number);
                MovieDetailTracking.trackPopup("popup_remember_tickets", "popup-aceptar", "", "0");
            }

            @Override
            public void onCancelled() {
                MovieDetailTracking.trackPopup("popup_remember_tickets", "popup-cancelar", "", "0");
            }
        });
        if (view.getActivity() != null) {
            inputCencosudCardDialogFragment.show(view.getActivity().getSupportFragmentManager(), InputCencosudCardDialogFragment.class.getSimpleName());
        }
    }

    public boolean isPrimeSession() {
        return isPrime;
    }
}
