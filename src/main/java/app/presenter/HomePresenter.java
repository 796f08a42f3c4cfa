/*
 * Home screen presenter that reads its data from the hosting DashboardPresenter, which it casts
 * the activity presenter to. The constructor sets the title, hides the keyboard and sets the
 * bottom margin from the selected cinema id. Highlights are shown at once when the host already
 * has them; otherwise hiding the wait is left to the highlights-loaded event. Position events
 * later reset the margin, and matching timeouts show a dialog.
 */
package app.presenter;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.HomeView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.DashboardPresenter;
import app.checkout2.NoopModelExtra;
import app.events.HighlightsLoadedEvent;
import app.events.PositionHolder;
import app.events.TimeoutErrorEvent;
import androidx.fragment.app.FragmentActivity;
import com.squareup.otto.Subscribe;

public class HomePresenter extends AppNavigator {
    HomeView view;
    NoopModelExtra contract;
    ActivityPresenter dataSource;

    public HomePresenter(NoopModelExtra contract, HomeView view, ActivityPresenter activityPresenter) {
        super(contract, view, activityPresenter);

        this.contract = contract;
        this.view = view;
        this.dataSource = activityPresenter;

        setTitle(R.string.app_name);
        this.dataSource.hideKeyboard();
        this.view.setBottomMargin(((DashboardPresenter)this.dataSource).getSelectedCinemaId());

        // Both casts throw unless the host is a DashboardPresenter.
        if (((DashboardPresenter)this.dataSource).getHighlights() != null) {
            this.view.showHighlights(this.dataSource);
            hideWait();
        }
    }

    @Subscribe
    public void onPagerMarginAdjust(PositionHolder event) {
        view.setBottomMargin(event.getPosition());
    }

    @Subscribe
    public void onGetHighLightsSuccess(HighlightsLoadedEvent event) {
        hideWait();
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        if (event.getClassName().equalsIgnoreCase(contract.getClass().getSimpleName())) {

            if (isWaitShowing()) {
                hideWait();
            }

            FragmentActivity activity = view.getActivity();

            if (activity == null) return;

            showTimeoutDialog(activity);
        }
    }
}
