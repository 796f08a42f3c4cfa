/*
 * Routes incoming deep-link Uris to configured URLs opened through BrowserLauncher. It also
 * finishes its activity with a success result when a CancelCalneToEvent arrives.
 */
package app.calneto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;

import app.base.ActivityPresenter;

import app.events.CancelCalneToEvent;

import app.checkout.DeepLinkModel;

import app.util.BrowserLauncher;

import app.views.DeepLinkView;

import com.squareup.otto.Subscribe;

public class DeepLinkPresenter extends ActivityPresenter
{
  DeepLinkView view;
  DeepLinkModel model;
  
  public DeepLinkPresenter(DeepLinkModel model, DeepLinkView view)
  {
    super(model, view);
    this.model = model;
    this.view = view;
  }
  
  /**
   * Returns false and does nothing if the activity is gone; otherwise it sets RESULT_OK (-1) with
   * an empty Intent and finishes.
   */
  public boolean finishWithSuccess()
  {
    Activity activity = this.view.getActivity();
    if (activity == null) {
      return false;
    }
    activity.setResult(-1, new Intent());
    activity.finish();
    return true;
  }
  
  public boolean onMenuItemSelected(MenuItem item)
  {
    return this.view.onMenuItemSelected(item);
  }
  
  /**
   * Acts only when the Uri's host contains the configured host string; other Uris are ignored.
   * Paths are compared ignoring case and split three ways: success path, booking path, and
   * anything else, which opens the cancel URL. When the auth token equals the configured ticket
   * string, ticket-specific URLs of the same three kinds are used instead.
   */
  public void handleDeepLink(Uri uri, Activity activity)
  {
    if (uri.getHost().contains(activity.getString(R.string.mp_host_cinemercadopago))) {
      if (BaseApplication.getInstance().getAuthToken().equalsIgnoreCase(activity.getString(R.string.st_class_ticket))) {
        if (uri.getPath().equalsIgnoreCase(activity.getString(R.string.mp_path_success)))
        {
          BrowserLauncher.getInstance().openUrl(activity, activity.getString(R.string.mp_deep_link_ticket_success));
        }
        else if (uri.getPath().equalsIgnoreCase(activity.getString(R.string.mp_path_booking)))
        {
          BrowserLauncher.getInstance().openUrl(activity, activity.getString(R.string.mp_deep_link_ticket_booking));
        }
        else
        {
          BrowserLauncher.getInstance().openUrl(activity, activity.getString(R.string.mp_deep_link_ticket_cancel));
        }
      }
      else if (uri.getPath().equalsIgnoreCase(activity.getString(R.string.mp_path_success)))
      {
        BrowserLauncher.getInstance().openUrl(activity, activity.getString(R.string.mp_deep_link_success));
      }
      else if (uri.getPath().equalsIgnoreCase(activity.getString(R.string.mp_path_booking)))
      {
        BrowserLauncher.getInstance().openUrl(activity, activity.getString(R.string.mp_deep_link_booking));
      }
      else
      {
        BrowserLauncher.getInstance().openUrl(activity, activity.getString(R.string.mp_deep_link_cancel));
      }
    }
  }
  
  @Subscribe
  public void onCancelCalneToEvent(CancelCalneToEvent event)
  {
    finishWithSuccess();
  }
}
