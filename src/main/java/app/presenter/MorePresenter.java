/*
 * Drives the "more options" screen. It makes sure bootstrap data with social links is available,
 * then routes menu-button events to the view or to another fragment. The constructor reuses
 * bootstrap data cached on BaseApplication when there is some. Otherwise it shows a wait indicator
 * and asks the model to load it, and onBootstrapReceived caches the result, gives its social links
 * to the model and hides the wait. The ActivityPresenter passed in must be a DashboardPresenter,
 * because it is cast to one.
 */
package app.presenter;

import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.DashboardPresenter;
import app.checkout2.BootStrapLoader;
import app.events.BootStrapHolder;
import app.events.MenuHolder;
import app.events.TimeoutErrorEvent;
import app.ui.screens.PlanetConfigurationFragment;
import app.util.AppConfig;

import com.squareup.otto.Subscribe;
import com.torvelor.base.BaseApplication;
import com.torvelor.mvp.views.fragments.MoreView;

public class MorePresenter extends AppNavigator {

    private MoreView view;
    private BootStrapLoader model;
    DashboardPresenter appState;


    public MorePresenter(BootStrapLoader model, MoreView view, ActivityPresenter presenter) {
        super(model, view, presenter);

        this.model = model;
        this.view = view;
        // Throws ClassCastException if the presenter is any other ActivityPresenter type.
        appState = ((DashboardPresenter) presenter);
        appState.hideKeyboard();
        if (BaseApplication.getInstance().getBootStrapData() != null) {
            model.setSocialLinks(BaseApplication.getInstance().getBootStrapData().getSocialLinks());
        } else {
            showWait();
            model.loadBootStrap();
        }
        setTitle("Más Opciones");

    }

    @Subscribe
    public void onBootstrapReceived(BootStrapHolder data) {
        // Caching the data on the application lets later instances of this presenter skip the load
        // in their constructor.
        BaseApplication.getInstance().setBootStrapData(data.getData());
        model.setSocialLinks(data.getData().getSocialLinks());
        hideWait();
    }

    @Subscribe
    public void onSocialMediaButtonClicked(MenuHolder option) {
        String url;

        // Facebook, Twitter and Instagram go through openUrl, YouTube through openLink, and
        // ALO_PHONE passes the default social URL to dialPhone. Actions with no case here are
        // ignored.
        switch (option.getAction()) {
            case FACEBOOK:
                url = model.getFacebookUrl();
                view.openUrl(url);
                break;
            case TWITTER:
                url = model.getTwitterUrl();
                view.openUrl(url);
                break;
            case YOUTUBE:
                url = model.getYoutubeUrl();
                view.openLink(url);
                break;
            case ALO_PHONE:
                url = model.getDefaultSocialUrl();
                view.dialPhone(url);
                break;
            case PLANET_GUEST_PURCHASES:
                // The two purchase actions share openMyShoppings and differ only by the index, 0
                // or 1.
                view.openMyShoppings(0);
                break;
            case PLANET_GUEST_BOOKING_PURCHASES:
                view.openMyShoppings(1);
                break;
            case INSTAGRAM:
                url = model.getInstagramUrl();
                view.openUrl(url);
                break;
            case CONFIGURATION_PLANET:
                PlanetConfigurationFragment planetConfigurationFragment = new PlanetConfigurationFragment();
                // The presenter class's toString value is used as the fragment tag.
                activityPresenter.showFragment(planetConfigurationFragment, PlanetConfigurationPresenter.class.toString());
                break;
            case PLANET_PREMIUM:
                view.openPlanetPremium();
                break;
            case PROMOTIONS:
                view.openPromotions();
                break;
            case RECLAMACIONES:
                view.openUrl(AppConfig.complaintUrl);
                break;
            case CONTACT:
                view.openContactUs();
                break;
        }

    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Timeout events carry the simple name of the class that timed out. Only events naming
        // this model's class are handled, compared without regard to case, so timeouts meant for
        // other screens pass through.
        if (event.getClassName().equalsIgnoreCase(model.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }

            FragmentActivity activity = view.getActivity();
            if (activity == null) {
                return;
            }

            showTimeoutDialog(activity);
        }
    }

}
