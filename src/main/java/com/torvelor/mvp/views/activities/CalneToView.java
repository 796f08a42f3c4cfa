/*
 * Controls the purchase-flow screen shell around a fragment container: a session header, a
 * stepper, selected-seat and countdown labels, a session total button and a next button. Callers
 * push state in through the setters, while user actions mostly leave as event-bus posts (cancel,
 * profile, summary, next step) rather than direct calls. Two pieces of state link the methods.
 * sessionTotalEnabled is set by setSessionTotalActive and read on session-total clicks. A
 * force-refresh flag on BaseApplication is set by updateSelectedSeats and read by onNextClick to
 * decide whether a confirmation dialog comes before moving on.
 */
package com.torvelor.mvp.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.FormatUtils;
import app.util.AccountHelper;
import app.util.DisplayUtils;
import app.util.DrawableBuilder;
import app.util.FeatureFlags;
import app.util.SpanStyles;

import app.prefs.AppPreferences;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.torvelor.utils.StepperViewManager;
import com.torvelor.views.MontserratTextView;

import java.util.ArrayList;

import app.ui.base.BaseActivity;

import me.grantland.widget.AutofitHelper;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import app.events.AlertDialogEvent;
import app.events.CancelCalneToEvent;
import app.events.ProfileButtonClickEvent;
import app.events.ShowSummaryEvent;
import app.events.Title;

public class CalneToView extends BaseActivityView {

    @BindView(R.id.flow_buttons_container)
    View mFlowButtonsContainer;
    @BindView(R.id.button_session_total)
    RoundLayout mBtSessionTotal;
    @BindView(R.id.session_total)
    TextView mSessionTotal;
    @BindView(R.id.button_next_container)
    View mButtonNextContainer;
    @BindView(R.id.button_next)
    TextView mButtonNext;
    @BindView(R.id.session_info_container)
    View mSessionInfoContainer;
    @BindView(R.id.session_movie_title)
    TextView mSessionMovieTitle;
    @BindView(R.id.session_cinema_info)
    TextView mSessionCinemaInfo;
    @BindView(R.id.session_schedule_info)
    TextView mSessionScheduleInfo;
    @BindView(R.id.tvRestricted)
    TextView mTvRestricted;
    @BindView(R.id.flow_stepper_container)
    View mFlowStepperContainer;
    @BindView(R.id.main_flow_container)
    View mMainFlowContainer;
    @BindView(R.id.session_clock)
    TextView mSessionClock;
    @BindView(R.id.seats_info)
    View mSeatsInfo;
    @BindView(R.id.selected_seat_container)
    View mSelectedSeatContainer;

    @BindView(R.id.tv_selected_seats)
    TextView mSelectedSeats;

    @BindView(R.id.selected_seats_clock)
    TextView mSelectedSeatsClock;


    /**
     * Drives the stepper widget. setStepperMin, setStepperMax, setStepperProgress and
     * updateSelectedSeats all forward counts to it.
     */
    private StepperViewManager stepperManager;
    /**
     * Recorded by setUserLoggedIn. While it is false, updateProfileMenuItem attaches a click
     * listener to the profile button.
     */
    private boolean loggedIn;
    /**
     * Gate for onSessionTotalClick. It starts false, so the summary cannot be opened until
     * setSessionTotalActive(true) runs.
     */
    private boolean sessionTotalEnabled;

    /**
     * The bound view fields are used right after super(host), so they must already be set when the
     * base constructor returns. The initial total applies the currency format to 0 or 0.00, picked
     * by FeatureFlags.isFeatureEnabled().
     */
    public CalneToView(BaseActivity host) {
        super(host);
        loggedIn = false;
        sessionTotalEnabled = false;
        stepperManager = new StepperViewManager(getActivity());

        setupStepperVisibility();

        setSessionTotalText(String.format(getActivity().getString(R.string.currency_sign),
                 FeatureFlags.isFeatureEnabled() ? "0" : "0.00"));
    }


    private void onWheelchairCancel(View v) {
        dismissDialog();
    }

    /**
     * Accept closes the dialog and then posts the same Title event that onNextClick posts when no
     * dialog is needed, so both paths advance the flow the same way.
     */
    private void onWheelchairAccept(View v) {
        dismissDialog();
        getEventBus().post(new Title(CalneToView.class.getSimpleName()));
    }

    /**
     * Shows the stepper only when the display is taller than 800 pixels. A 1920 px tall screen
     * keeps it visible, while exactly 800 px hides it. This runs once from the constructor, and
     * showSessionInfo and hideSessionInfo later override it.
     */
    private void setupStepperVisibility() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        mFlowStepperContainer.setVisibility(height > 800 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getContainerId() {
        return R.id.main_flow_container;
    }

    /**
     * Disabling also greys the container background, so the button's enabled state and colour
     * always change together.
     */
    public void setNextButtonEnabled(boolean enabled) {
        mButtonNext.setEnabled(enabled);
        mButtonNextContainer.setBackgroundColor(getContext().getResources().getColor(enabled ? R.color.colorPrimary : R.color.cp_gray_lite));
    }

    /**
     * Changes only the colour and the click gate. The total text is set separately through
     * setSessionTotalText.
     */
    public void setSessionTotalActive(boolean active) {
        sessionTotalEnabled = active;
        mBtSessionTotal.setBgColor(getActivity().getResources().getColor(active ? R.color.colorPrimary : R.color.cp_gray_lite));
    }

    public void hideFlowButtons() {
        mFlowButtonsContainer.setVisibility(View.GONE);
    }

    public void hideSessionInfo() {
        mFlowStepperContainer.setVisibility(View.GONE);
        mSessionInfoContainer.setVisibility(View.GONE);
    }

    /**
     * Fades out over 200 ms and sets GONE only when the animation ends, so the view keeps its
     * space while fading.
     */
    public void hideSeatsInfo() {
        mSeatsInfo.animate().setDuration(200).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSeatsInfo.setVisibility(View.GONE);
            }
        });
    }

    public void hideSelectedSeatContainer() {
        mSelectedSeatContainer.setVisibility(View.GONE);
    }

    /**
     * Returns false only when there is no activity. When the support action bar is missing it
     * still returns true but inflates no menu. The close icon is tinted white when an account
     * exists and colorPrimary otherwise.
     */
    public boolean setupToolbarMenu(Menu menu) {
        AppCompatActivity activity = getActivity();
        if (activity == null) return false;

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            getToolbar().setContentInsetsAbsolute(DisplayUtils.dpToPx(16), 0);

            getToolbar().setContentInsetStartWithNavigation(0);

            actionBar.setHomeAsUpIndicator(DrawableBuilder.withContext(activity)
                    .withDrawable(R.drawable.ic_close)
                    .withColor(AccountHelper.hasAccount(getActivity()) ? R.color.white : R.color.colorPrimary)
                    .tint()
                    .get());

            activity.getMenuInflater().inflate(R.menu.profile_only_menu, menu);
        }

        return true;
    }

    /**
     * Home (the close icon) posts CancelCalneToEvent and the profile item posts
     * ProfileButtonClickEvent. Any other id returns false so the caller can handle it.
     */
    public boolean handleMenuItemClick(MenuItem item) {
        if (getActivity() == null) return false;

        switch (item.getItemId()) {
            case android.R.id.home:
                getEventBus().post(new CancelCalneToEvent());
                return true;

            case R.id.menu_profile:
                getEventBus().post(new ProfileButtonClickEvent());
                return true;

            default:
                return false;
        }
    }

    /**
     * Expects the menu inflated by setupToolbarMenu. If menu_profile is absent, findItem returns
     * null and updateProfileMenuItem has no action view to read.
     */
    public boolean updateToolbarMenu(Menu menu) {
        if (getActivity() == null) return false;

        MenuItem menuProfile = menu.findItem(R.id.menu_profile);
        updateProfileMenuItem(menuProfile);

        return true;
    }

    public void setUserLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        getActivity();
    }

    public void setSessionCinemaInfo(String cinemaName) {
        mSessionCinemaInfo.setText(cinemaName);
    }

    public void setNextButtonText(int nextButtonString) {
        mButtonNext.setText(nextButtonString);
    }

    /**
     * Updates the profile menu item depending on the state of the client.
     * Without an account the login button is shown; otherwise the user's initials
     * are shown on a background that matches the loyalty category.
     *
     * @param menuItem reference to the menu item to update.
     */
    public void updateProfileMenuItem(final MenuItem menuItem) {
        // The item must use a FrameLayout action view holding the profile, login and progress
        // views looked up below, or the cast fails.
        FrameLayout actionView = (FrameLayout) menuItem.getActionView();

        View btProfile = actionView.findViewById(R.id.menu_profile_button);
        View btLogin = actionView.findViewById(R.id.menu_login_button);
        View progressBar = actionView.findViewById(R.id.progressBar);

        // A custom action view receives taps itself, so this listener forwards them to
        // handleMenuItemClick to reach the same event posts as a normal menu selection.
        View.OnClickListener menuButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleMenuItemClick(menuItem);
            }
        };

        if (AccountHelper.hasAccount(getActivity())) {
            MontserratTextView mProfileName = actionView.findViewById(R.id.menu_profile_name);
            // The progress bar stays visible while the current user's initials are still empty,
            // and is hidden once they are known.
            progressBar.setVisibility(BaseApplication.getInstance()
                                                             .getCurrentUser()
                                                             .getInitials()
                                                             .isEmpty() ? View.VISIBLE : View.GONE);
            mProfileName.setText(BaseApplication.getInstance().getCurrentUser().getInitials().toUpperCase());

            btLogin.setVisibility(View.GONE);
            btProfile.setVisibility(View.VISIBLE);

            // The profile button gets the listener only while loggedIn is false. The login button
            // in the other branch always gets it.
            if(!this.loggedIn) {
                btProfile.setOnClickListener(menuButtonListener);
            }

            refreshToolbar();

            int mProfileNameBg;
            // Maps the loyalty category to a background. ORO gets the golden one, BLACK and PLATA
            // the black one, and CLASSIC or any other value the default.
            switch (BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory()) {
                case "ORO":
                    mProfileNameBg = R.drawable.profile_golden_button_background;
                    break;

                case "BLACK":
                case "PLATA":
                    mProfileNameBg = R.drawable.profile_black_button_background;
                    break;

                case "CLASSIC":
                default:
                    mProfileNameBg = R.drawable.profile_button_background;
                    break;
            }

            mProfileName.setBackground(getActivity().getResources().getDrawable(mProfileNameBg));

        } else {
            btProfile.setVisibility(View.GONE);

            btLogin.setVisibility(View.VISIBLE);
            btLogin.setOnClickListener(menuButtonListener);
        }
    }

    public void setSessionMovieTitle(String movieName) {
        mSessionMovieTitle.setText(movieName);
    }

    public void setSessionScheduleInfo(String scheduleInfo) {
        mSessionScheduleInfo.setText(scheduleInfo);
    }

    public void setNextButtonVisible(boolean visible) {
        mButtonNext.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When shown, the restricted text is rebuilt from the string resource and styled on each call,
     * so repeated calls style a fresh copy rather than stacking spans.
     */
    public void setRestrictedVisible(boolean visible) {
        if (visible) {
            SpannableString restrictedFormatted = new SpannableString(getActivity().getString(R.string.restricted));
            SpanStyles.styleAll(restrictedFormatted, getActivity());

            mTvRestricted.setText(restrictedFormatted);
            mTvRestricted.setVisibility(View.VISIBLE);

        } else {
            mTvRestricted.setVisibility(View.GONE);
        }
    }

    public void applySelectedSeatsStyle() {
        AutofitHelper.create(mSelectedSeats);
    }

    public void applySessionTotalStyle() {
        // The autofit helper shrinks the total text to fit its button, but not below 12.
        AutofitHelper.create(mSessionTotal).setMinTextSize(12);
    }

    /**
     * The first button runs the caller's backListener and the continue button only dismisses.
     * Nothing is posted when the activity is gone.
     */
    public void showBackDialog(View.OnClickListener backListener) {
        final Activity activity = getActivity();
        if (activity == null) return;

        AlertDialogEvent dialogEvent = new AlertDialogEvent(activity.getString(R.string.wait),
                activity.getString(R.string.ticket_selection_back_dialog_msg),
                activity.getString(R.string.back_seats),
                activity.getString(R.string.buy_process_dialog_button_continue),
                backListener,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                });

        getEventBus().post(dialogEvent);
    }

    public void showFlowButtons() {
        mFlowButtonsContainer.setVisibility(View.VISIBLE);
    }

    public void showSessionInfo() {
        mFlowStepperContainer.setVisibility(View.VISIBLE);
        mSessionInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Alpha is reset to 0 before the view becomes visible, so the fade-in starts from transparent
     * even if a hide left it partway. View.animate() returns the same animator each time and keeps
     * its listener. This method therefore sets its own end listener, replacing the one from
     * hideSeatsInfo, which would otherwise set GONE when this fade-in ends.
     */
    public void showSeatsInfo() {
        mSeatsInfo.setAlpha(0f);
        mSeatsInfo.setVisibility(View.VISIBLE);

        mSeatsInfo.animate().setDuration(200).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSeatsInfo.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showSelectedSeatContainer() {
        mSelectedSeatContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shown once. The first-run preference is cleared right after the tooltip is displayed, so
     * later calls do nothing.
     */
    public void showBuyTooltip() {
        if (AppPreferences.isFirstRunTooltip()) {
            new SimpleTooltip.Builder(getActivity())
                    .anchorView(mBtSessionTotal)
                    .text(R.string.abstract_buy)
                    .gravity(8388611)
                    .animated(true)
                    .transparentOverlay(false)
                    .build()
                    .show();
            AppPreferences.saveFirstRunTooltip(false);
        }
    }

    public void setStepperProgress(int progress) {
        stepperManager.setCandyCount(progress);
    }

    /**
     * Builds comma-separated lists of row name plus id, keeping seats whose original status is 3
     * apart from the rest. For seats A1 and A2 the loop yields "A1, A2, " (8 chars), and cutting
     * the trailing ", " gives "A1, A2". The status-3 list is not displayed; it goes to
     * setDeviceToken, and whether any such seat exists sets the force-refresh flag that
     * onNextClick checks. An empty list gives empty strings, clears the flag and disables next.
     */
    public void updateSelectedSeats(ArrayList<Seat> selectedSeats) {
        String selectedSeatsStr = "";
        String reservedSeatsStr = "";

        int countReserved = 0;
        for (Seat seat : selectedSeats) {
            if(seat.getOriginalStatus() == 3) {
                ++countReserved;
                reservedSeatsStr += seat.getRowName() + seat.getId() + ", ";
            } else {
                selectedSeatsStr += seat.getRowName() + seat.getId() + ", ";
            }
        }

        // The length check keeps substring from running on an empty string, where lastIndex - 2
        // would be negative.
        int lastIndex;
        lastIndex = selectedSeatsStr.length();
        if(lastIndex != 0)
            selectedSeatsStr = selectedSeatsStr.substring(0, lastIndex - 2);

        lastIndex = reservedSeatsStr.length();
        if(lastIndex != 0)
            reservedSeatsStr = reservedSeatsStr.substring(0, lastIndex - 2);

        mSelectedSeats.setText(selectedSeatsStr);

        // The stepper receives the count of all seats, status-3 ones included.
        stepperManager.setSelectedSeatsCount(selectedSeats.size());

        BaseApplication.getInstance().setForceRefresh(countReserved > 0);
        BaseApplication.getInstance().setDeviceToken(reservedSeatsStr);

        setNextButtonEnabled(selectedSeats.size() > 0);
    }

    public void setSessionTotalText(String txt) {
        mSessionTotal.setText(txt);
    }

    /**
     * setStepperMin sets the stepper's current step, and setStepperMax below sets its ticket
     * total.
     */
    public void setStepperMin(int progress) {
        stepperManager.setStep(progress);
    }

    public void setStepperMax(int progress) {
        stepperManager.setTicketsCount(progress);
    }

    /**
     * Minutes wrap every hour: both 125000 ms and 3725000 ms give "02:05".
     */
    public void updateClock(long millis) {
        mSessionClock.setText(FormatUtils.formatCountdown(millis));
        mSelectedSeatsClock.setText(FormatUtils.formatCountdown(millis));
    }

    /**
     * Reads the force-refresh flag last set by updateSelectedSeats. When it is set, the Title
     * event is posted only if the user accepts the dialog; otherwise it is posted at once.
     */
    @OnClick(R.id.button_next)
    public void onNextClick() {

        // If we request for wheelchair seat bring a popup:
        if(BaseApplication.getInstance().isForceRefresh()) {
            showDialog(
                    "Importante",
                    "Recuerda que el espacio para Silla de\n" +
                        " Ruedas seleccionado en tu compra no\n" +
                        " cuenta con una butaca física en la \n" +
                        "sala del Cine.",
                    "Cancelar",
                    "Aceptar",
                    this::onWheelchairCancel,
                    this::onWheelchairAccept);
        } else {
            getEventBus().post(new Title(CalneToView.class.getSimpleName()));
        }

    }

    /**
     * Clicks do nothing until setSessionTotalActive(true) has been called.
     */
    @OnClick(R.id.button_session_total)
    public void onSessionTotalClick() {
        if (sessionTotalEnabled) {
            getEventBus().post(new ShowSummaryEvent());
        }
    }
}
