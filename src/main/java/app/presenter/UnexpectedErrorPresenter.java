/*
 * Shows an unexpected-error screen. It sets the app name as the title and, when a coordinator is
 * given, hides the keyboard and closes the wait indicator. No bus events are handled here.
 */
package app.presenter;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.UnexpectedErrorView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.NoopModelAlt;

public class UnexpectedErrorPresenter extends AppNavigator {
    UnexpectedErrorView view;
    NoopModelAlt model;
    ActivityPresenter coordinator;

    public UnexpectedErrorPresenter(NoopModelAlt model, UnexpectedErrorView view, ActivityPresenter navigator) {
        super(model, view, navigator);

        this.model = model;
        this.view = view;
        this.coordinator = navigator;

        setTitle(R.string.app_name);

        if (coordinator != null) {
            coordinator.hideKeyboard();
        }

        if (coordinator != null) {
            hideWait();
        }
    }
}
