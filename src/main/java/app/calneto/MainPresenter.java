/*
 * Hosts the login and join-us screens of one activity, choosing the first fragment from the
 * ToggleOption model and switching fragments on bus events. Back handling, dialogs and timeouts go
 * through base-class helpers. Whether back closes the activity depends on the current fragment and
 * the model's flags.
 */
package app.calneto;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import app.base.ActivityPresenter;

import app.events.AlertDialogEvent;
import app.events.JoinUsButtonClickEvent;
import app.events.NavigateEvent;
import app.events.RecoverPasswordEvent;
import app.events.TimeoutErrorEvent;

import app.ui.screens.JoinUsFragment;
import app.ui.screens.LoginFragment;
import app.ui.screens.RecoverPasswordFragment;

import app.checkout.ToggleOption;

import app.views.MainView;

public class MainPresenter
  extends ActivityPresenter
{
  /**
   * Only read here; at construction it is still false, so the first LoginFragment starts with
   * remember-me off.
   */
  boolean pending = false;
  ToggleOption model;
  MainView view;
  
  public MainPresenter(ToggleOption model, MainView view)
  {
    super(model, view);
    this.model = model;
    this.view = view;
    BaseFragment fragment;
    String tag = "";
    // A selected model opens straight on the join-us fragment. Otherwise a login fragment is built
    // from the model's label and hint and shown with an empty tag.
    if (model.isSelected())
    {
      fragment = new JoinUsFragment();
      tag = "JOIN_US_FRAGMENT_TAG";
    }
    else
    {
      LoginFragment loginFragment = LoginFragment.newInstance(this.model.getLabel(), this.model.getHint());
      fragment = loginFragment;
      loginFragment.setRememberMe(this.pending);
    }
    showFragment(fragment, tag);
  }
  
  public String getTitle()
  {
    return this.model.getHint();
  }
  
  /**
   * Returns true when it consumed back. An open dialog is closed, and the activity also finishes
   * if isShown() is true. Otherwise back on the login fragment is tracked with the label "atras".
   * The activity finishes with result 0 (RESULT_CANCELED) when the model is enabled on login or
   * selected on join-us, and any other case returns false, leaving back to the caller.
   */
  public boolean handleBack()
  {
    Activity activity = this.view.getActivity();
    if (activity == null) {
      return false;
    }
    if (isDialogShowing())
    {
      hideDialog();
      if (isShown()) {
        activity.finish();
      }
      return true;
    }
    if ((getCurrentFragment() instanceof LoginFragment))
    {
      PurchaseAnalytics.LoginTracking.trackLoginStart(this.model.getHint(), "atras");
    }
    if (((getCurrentFragment() instanceof LoginFragment) && this.model.isEnabled())
        || ((getCurrentFragment() instanceof JoinUsFragment) && this.model.isSelected())) {
      activity.setResult(0);
      activity.finish();
      return true;
    }
    return false;
  }
  
  public boolean isPending() {
    return this.pending;
  }
  
  public boolean isLoggedIn()
  {
    return this.model.isEnabled();
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    return this.view.onCreateOptionsMenu(menu);
  }
  
  public boolean onMenuItemSelected(MenuItem item)
  {
    return this.view.onMenuItemSelected(item);
  }
  
  /**
   * With the model enabled, leaving for join-us needs confirmation. The first listener posts
   * NavigateEvent, closes the dialog and shows join-us; the second closes the dialog and finishes
   * the activity. Otherwise join-us is shown at once.
   */
  @Subscribe
  public void onJoinUsButtonClick(JoinUsButtonClickEvent event)
  {
    if (this.model.isEnabled()) {
      showConfirmDialog("\u00a1Espera!",
        "Para poder unirte a nuestro programa Socio Torvelor tendr\u00e1s que salir de tu compra y perder\u00e1s la infomaci\u00f3n registrada.", 
        "Cancelar Compra", "Volver a la Compra", new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            MainPresenter.this.getEventBus().post(new NavigateEvent());
            MainPresenter.this.hideDialog();
            MainPresenter.this.showFragment(new JoinUsFragment(), "JOIN_US_FRAGMENT_TAG");
            
          }
        }, new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            Activity activity = MainPresenter.this.view.getActivity();
            if (activity == null) {
              return;
            }
            MainPresenter.this.hideDialog();
            activity.finish();
          }
        });
    }else{
      showFragment(new JoinUsFragment(), "JOIN_US_FRAGMENT_TAG");
    }
  }
  
  @Subscribe
  public void onRecoverPassword(RecoverPasswordEvent event)
  {
    // Skips when the recover screen is already current, so a repeated event doesn't show it again.
    if (!(getCurrentFragment() instanceof RecoverPasswordFragment)) {
      showFragment(new RecoverPasswordFragment(), "RECOVER_PASSWORD");
    }
  }
  
  /**
   * Handles only timeouts whose screen name equals the simple name of the model's runtime class,
   * ignoring case; for example, "toggleoption" matches a ToggleOption model. The wait indicator is
   * closed before the timeout dialog opens.
   */
  @Subscribe
  public void onTimeoutError(TimeoutErrorEvent event)
  {
    if (event.getScreenName().equalsIgnoreCase(this.model.getClass().getSimpleName()))
    {
      if (isWaitShowing()) {
        hideWait();
      }
      BaseActivity activity = this.view.getActivity();
      if (activity == null) {
        return;
      }
      showTimeoutDialog(activity);
    }
  }
  
  /**
   * Spanned events go to the spannable dialog and others to the plain confirm dialog, with the
   * same buttons and listeners.
   */
  @Subscribe
  public void showDialogEvent(AlertDialogEvent event)
  {
    if (event.isSpanned()) {
      showSpannableDialog(event.getTitle(), event.getSpannable(), event.getPositiveText(), event.getNegativeText(),
        event.getPositiveListener(), event.getNegativeListener());
    } else {
      showConfirmDialog(event.getTitle(), event.getMessage(), event.getPositiveText(), event.getNegativeText(),
        event.getPositiveListener(), event.getNegativeListener());
    }
  }
}
