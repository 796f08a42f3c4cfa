/*
 * Drives the concessions step of a purchase screen. It fills the toolbar, stepper, total and
 * next-button views bound from the layout, and it turns user clicks into events on the event bus
 * instead of acting on them itself. The host calls setupMenu when the options menu is created,
 * updateMenu when it is prepared, and handleMenuItemClick for item selections; the profile button
 * in the toolbar also loops back into handleMenuItemClick. Payment mode, candy count, total, clock
 * and button states are pushed in through setters, and the view keeps only the
 * profileClickDisabled flag as its own state.
 */
package com.torvelor.mvp.views.activities;

import android.app.Activity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.FormatUtils;
import app.prefs.AppPreferences;
import app.util.AccountHelper;
import app.util.DisplayUtils;
import app.util.DrawableBuilder;
import app.util.PurchaseAnalytics;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;


import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import app.ui.base.BaseActivity;

import app.events.NavigateToConfirmation;
import app.events.CancelCalneToEvent;
import app.events.ProfileButtonClickEvent;
import app.events.ShowSummaryEvent;

import app.ui.screens.ConcessionsCatalogScreen;

public class ConcessionsCalneToView extends BaseActivityView {

  @BindView(R.id.session_clock)
  TextView mSessionClock;

  @BindView(R.id.button_session_total)
  RoundLayout vTotalButton;

  @BindView(R.id.session_total)
  TextView tvTotal;

  @BindView(R.id.stepper_candy)
  ImageView tvCandyIcon;

  @BindView(R.id.stepper_payment_container)
  View vPaymentContainer;

  @BindView(R.id.stepper_payment)
  ImageView vPaymentIcon;

  @BindView(R.id.button_next)
  TextView btNext;

  @BindView(R.id.button_next_container)
  View btNextContainer;

  @BindView(R.id.stepper_candy_container)
  View vCandyContainer;

  @BindView(R.id.tv_candy_count)
  TextView tvCandyCount;

  @BindView(R.id.tv_cinema_title)
  TextView tvCinemaTitle;

  /**
   * Read only by setupProfileMenuItem; when true, the profile button gets no click listener there.
   */
  private boolean profileClickDisabled = false;

  public ConcessionsCalneToView(BaseActivity baseActivity) {
    super(baseActivity);
  }

  @Override
  public int getMainFlowContainerId() {
    return R.id.main_flow_container;
  }

  /**
   * Returns false without touching the menu when no activity is attached, and true otherwise. The
   * close indicator, toolbar insets and profile menu are applied only when the activity has a
   * support action bar. The close icon is tinted white when an account exists and with the primary
   * color otherwise.
   */
  public boolean setupMenu(Menu menu) {
    AppCompatActivity activity = getActivity();
    if (activity == null) return false;

    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);

      getToolbar().setContentInsetsAbsolute(DisplayUtils.dpToPx(16), 0);
      getToolbar().setContentInsetStartWithNavigation(0);

      actionBar.setHomeAsUpIndicator(
          DrawableBuilder.withContext(activity)
              .withDrawable(R.drawable.ic_close)
              .withColor(AccountHelper.hasAccount(getActivity()) ? R.color.white : R.color.colorPrimary)
              .tint().get()
      );
      MenuInflater inflater = activity.getMenuInflater();
      inflater.inflate(R.menu.profile_only_menu, menu);
    }
    return true;
  }

  /**
   * Returns true for the home and profile items it handles. It returns false for any other id, or
   * when no activity is attached, and leaves those to other handlers.
   */
  public boolean handleMenuItemClick(MenuItem menuItem) {
    if (getActivity() == null) return false;
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        // Home is tracked as a "cerrar" concession popup event before CancelCalneToEvent is posted.
        PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(ConcessionsCatalogScreen.NAME,"cerrar", "", null, null);
        getEventBus().post(new CancelCalneToEvent());
        break;

      case R.id.menu_profile:
        getEventBus().post(new ProfileButtonClickEvent());
        break;

      default:
        return false;
    }
    return true;
  }

  public boolean updateMenu(Menu menu) {
    if (getActivity() == null) {
      return false;
    }
    // Requires that setupMenu has already inflated menu_profile into this menu.
    setupProfileMenuItem(menu.findItem(R.id.menu_profile));
    return true;
  }

  /**
   * Takes effect only at the next setupProfileMenuItem call; a listener already attached to the
   * profile button stays.
   */
  public void setProfileClickDisabled(boolean profileClickDisabled) {
    this.profileClickDisabled = profileClickDisabled;
    getActivity();
  }

  public void setNextButtonEnabled(boolean enabled) {
    btNext.setEnabled(enabled);
    // The container color follows the state: primary when enabled, light gray when disabled.
    btNextContainer.setBackgroundColor(getContext().getResources().getColor(enabled ? R.color.colorPrimary :  R.color.cp_gray_lite));
  }

  public void setCinemaTitle(String title) {
    tvCinemaTitle.setText(title);
  }

  public void setNextButtonText(int btNextText) {
    this.btNext.setText(btNextText);
  }

  /**
   * The item's action view must be a FrameLayout holding the profile, login and progress views.
   * With an account, the profile button shows the user's initials in upper case, and the progress
   * bar shows while those initials are empty. Without an account, only the login button shows.
   * Both buttons send clicks to handleMenuItemClick with this item, which posts
   * ProfileButtonClickEvent.
   */
  public void setupProfileMenuItem(final MenuItem menuItem) {
    FrameLayout menuItemRootView = (FrameLayout) menuItem.getActionView();
    View menuProfileButton = menuItemRootView.findViewById(R.id.menu_profile_button);
    View menuLoginButton = menuItemRootView.findViewById(R.id.menu_login_button);
    View progressBar = menuItemRootView.findViewById(R.id.progressBar);
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handleMenuItemClick(menuItem);
      }
    };
    if (AccountHelper.hasAccount(getActivity())) {
      MontserratTextView tvName = menuItemRootView.findViewById(R.id.menu_profile_name);
      if (BaseApplication.getInstance().getCurrentUser().getInitials().isEmpty()) {
        progressBar.setVisibility(View.VISIBLE);
      } else {
        progressBar.setVisibility(View.GONE);
      }
      tvName.setText(BaseApplication.getInstance().getCurrentUser().getInitials().toUpperCase());
      menuLoginButton.setVisibility(View.GONE);
      menuProfileButton.setVisibility(View.VISIBLE);
      // The login button below always gets the listener; only the profile button honors
      // profileClickDisabled.
      if (!profileClickDisabled) {
        menuProfileButton.setOnClickListener(listener);
      }
      int bgRes;
      // A switch on a null String throws NullPointerException, so the loyalty category must be
      // set. ORO picks the golden background, PLATA and BLACK share the black one, and anything
      // else gets the default.
      switch (BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory()) {
        case "ORO":
          bgRes = R.drawable.profile_golden_button_background;
          break;
        case "PLATA":
        case "BLACK":
          bgRes = R.drawable.profile_black_button_background;
          break;
        default:
          bgRes = R.drawable.profile_button_background;
          break;
      }
      tvName.setBackground(getActivity().getResources().getDrawable(bgRes));
    } else {
      menuProfileButton.setVisibility(View.GONE);
      menuLoginButton.setVisibility(View.VISIBLE);
      menuLoginButton.setOnClickListener(listener);
    }
  }

  public void setCandyCount(int candyCount) {
    // Shows at least two digits: 3 shows "03" and 12 shows "12". A count below 1 is hidden with
    // INVISIBLE, so the badge keeps its layout space.
    tvCandyCount.setText(String.format("%02d", candyCount));
    tvCandyCount.setVisibility((candyCount < 1) ? View.INVISIBLE : View.VISIBLE);
  }

  public void setTotalButtonEnabled(boolean enabled) {
    vTotalButton.setEnabled(enabled);
    // Uses the same color rule as the next button: primary when enabled, light gray when disabled.
    vTotalButton.setBgColor(getActivity().getResources().getColor(enabled ? R.color.colorPrimary :  R.color.cp_gray_lite));
  }


  public void setNextButtonVisible(boolean isVisible) {
    // Only the button is hidden; btNextContainer is left as it is.
    btNext.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Shown at most once across launches, because the stored first-run flag is cleared right after
   * the tooltip appears. Outside touches do not close it.
   */
  public void showTutorialIfNeeded() {
    if (AppPreferences.isFirstRunTooltip()) {
      final SimpleTooltip tooltip = new SimpleTooltip.Builder(getActivity())
              .anchorView(vTotalButton)
              .text(R.string.abstract_buy)
              .gravity(Gravity.START)
              .showArrow(true)
              .dismissOnOutsideTouch(false)
              .build();
      tooltip.show();

      AppPreferences.saveFirstRunTooltip(false);
    }
  }

  public void setTotal(String total) {
    this.tvTotal.setText(total);
  }

  /**
   * Mode 2 is the only special case: it shows the colored candy icon and the gray payment icon and
   * makes the candy step unclickable. Any other value, including 0 or a negative, shows the dark
   * candy icon and the card icon, and a tap on the candy step then goes through handleCandyBack.
   * Nothing happens when no activity is attached.
   */
  public void setPaymentMode(int paymentMode) {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    if (paymentMode != 2) {
      tvCandyIcon.setImageResource(R.drawable.ic_dulceria_buy_dark);
      vPaymentIcon.setImageResource(R.drawable.ic_tarjetas);
      tvCandyCount.setTextColor(activity.getResources().getColor(R.color.marine));

      vCandyContainer.setClickable(true);
      vCandyContainer.setOnClickListener((v)  -> handleCandyBack(activity, v));
    } else {
      tvCandyIcon.setImageResource(R.drawable.ic_dulceria_buy);
      vPaymentIcon.setImageResource(R.drawable.ic_tarjetas_gray);
      tvCandyCount.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
      // Only clickable is turned off; a listener set by an earlier call stays attached.
      vCandyContainer.setClickable(false);
    }
  }

  /**
   * Goes back unless the app-wide session count is exactly 2. For example, a count of 1 or 3
   * triggers onBackPressed, while 2 ignores the tap.
   */
  private static void handleCandyBack(Activity activity, View v) {
    if (BaseApplication.getInstance().getSessionCount() != 2) {
      activity.onBackPressed();
    }
  }

  public void setSessionClock(long clock) {
    mSessionClock.setText(FormatUtils.formatCountdown(clock));
  }

  @OnClick(R.id.button_next)
  public void onNextButtonClick() {
    getEventBus().post(new NavigateToConfirmation(""));
  }

  @OnClick(R.id.button_session_total)
  public void onSessionTotalClick() {
    getEventBus().post(new ShowSummaryEvent());
  }

}
