/*
 * Shows the notifications screen when a configuration button event of the notification type
 * arrives on the bus, using the activity presenter to swap fragments.
 */
package app.presenter;

import com.squareup.otto.Subscribe;
import com.torvelor.mvp.views.fragments.PlanetConfigurationView;

import app.base.AppNavigator;
import app.base.ActivityPresenter;
import app.checkout2.OrderStatusPresenter;
import app.events.ConfigurationButtonEvent;
import app.ui.screens.NotificationsFragment;

public class PlanetConfigurationPresenter extends AppNavigator {

    private PlanetConfigurationView configurationView;

    public PlanetConfigurationPresenter(OrderStatusPresenter interactor, PlanetConfigurationView view, ActivityPresenter activity) {
        super(interactor, view, activity);
        configurationView = view;
    }

    @Subscribe
    public void onConfigurationButtonClicked(ConfigurationButtonEvent event) {
        // Only NOTIFICATION is handled; other types pass through the switch with no effect. Each
        // event creates a new fragment, shown under tag "NOTI".
        switch (event.getType()) {
            case NOTIFICATION:
                activityPresenter.showFragment(new NotificationsFragment(), "NOTI");
                break;
        }
    }
}
