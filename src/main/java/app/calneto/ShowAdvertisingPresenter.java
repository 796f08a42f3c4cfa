/*
 * Shows a full-screen advertisement loaded from a URL. It hides the system UI, stores today as the
 * advertising first-run date, and loads the background. A hide event from the bus only removes the
 * progress indicator.
 */
package app.calneto;

import com.torvelor.mvp.views.activities.ShowAdvertisingView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.squareup.otto.Subscribe;

import app.base.ActivityPresenter;

import app.events.HideAdvertisingEvent;

import app.prefs.AppPreferences;

import app.checkout.NoOpResult;

public class ShowAdvertisingPresenter extends ActivityPresenter {
  NoOpResult model;
  ShowAdvertisingView view;

  public ShowAdvertisingPresenter(
      NoOpResult model,
      ShowAdvertisingView view,
      String url
  ) {
    super(model, view);
    this.model = model;
    this.view = view;
    view.hideSystemUi();
    saveShowDate();
    this.view.loadBackground(url);
  }

  public void saveShowDate() {
    // The date is stored as dd-MM-yyyy text in the default locale, so only the day is recorded,
    // not the time.
    SimpleDateFormat timeZoneDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    AppPreferences.saveFirstRunAdvertising(timeZoneDate.format(new Date()));
  }

  @Subscribe
  public void onHideAdvertisingEvent(HideAdvertisingEvent hideAdvertisingEvent){
    view.hideProgress();
  }
}
