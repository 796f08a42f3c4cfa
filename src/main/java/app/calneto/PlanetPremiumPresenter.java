/*
 * Drives the membership sign-up screen: it sets the title and shows partner ads when the
 * application holds them. When bootstrap data is missing, it reloads the model behind a wait
 * indicator. Click events from the bus are mapped by action code to the join flow, the profile, a
 * popup or one of three terms PDFs. The bootstrap-received event ends the wait.
 */
package app.calneto;

import android.view.MenuItem;

import app.util.AccountHelper;
import app.util.SessionManager;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.PlanetPremiumView;

import app.ui.PopupDialogs;

import com.squareup.otto.Subscribe;

import app.base.ActivityPresenter;

import app.events.AuxClickEvent;
import app.events.BootStrapHolder;

import app.checkout.MoviesCinemaResult;

import app.ui.base.BaseActivity;

public class PlanetPremiumPresenter extends ActivityPresenter {
  private MoviesCinemaResult model;
  private PlanetPremiumView view;

  public PlanetPremiumPresenter(MoviesCinemaResult model, PlanetPremiumView view) {
    super(model, view);
    this.model = model;
    this.view = view;
    setTitle(R.string.joinus_title);

    if (BaseApplication.getInstance().getAdvertisements() != null &&
        BaseApplication.getInstance().getAdvertisements().getPartnerAds() != null) {
      this.view.showPartnerAds();
    }

    // The PDF cases in onAuxClick read bootstrap data, so a reload is started here when it is
    // absent. onBootStrapDataReceivedEvent then hides the indicator.
    if (BaseApplication.getInstance().getBootStrapData() == null) {
      showWait();
      this.model.reload();
    }
  }

  public boolean isLoggedIn() {
    BaseActivity activity = view.getActivity();
    // With no activity the user counts as logged out, so updateLoginButton falls back to the login
    // label.
    if (activity == null) {
      return false;
    }
    return AccountHelper.hasAccount(activity);
  }

  public boolean handleMenuItem(MenuItem item) {
    return view.handleHomeItem(item);
  }

  public void updateLoginButton() {
    boolean isLoggedIn = isLoggedIn();
    view.setProfileLabel(isLoggedIn ? R.string.pp_step5_profile_buttom : R.string.login_title);
  }

  @Subscribe
  public void onAuxClick(AuxClickEvent e) {
    // Codes 6, 5 and 3 each open a PDF whose URL comes from the bootstrap terms lookup by a fixed
    // key. Codes not listed do nothing.
    switch (e.getAction()) {
      case 1:
        SessionManager.openJoinUs(view.getActivity());
        break;
      case 4:
        SessionManager.openProfileIfLoggedIn(view.getActivity(), model.getCinemas());
        break;
      case 2:
        PopupDialogs.showPlanetPremium(view.getActivity());
        break;
      case 6:
        view.openPdf(BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor("planet-premium-condiciones"));
        break;
      case 5:
        view.openPdf(BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor("planet-premium-informacion-relevante"));
        break;
      case 3:
        view.openPdf(BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor("planet-premium-descubrelos"));
        break;
    }
  }

  @Subscribe
  public void onBootStrapDataReceivedEvent(BootStrapHolder bootStrapHolder) {
    hideWait();
  }
}
