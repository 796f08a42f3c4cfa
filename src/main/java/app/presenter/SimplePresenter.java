/*
 * Presenter with no behaviour of its own; it only passes the adapter, view and activity state to
 * AppNavigator.
 */
package app.presenter;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.base.BaseResponseAdapter;
import app.base.FragmentViewHolder;

public class SimplePresenter extends AppNavigator {

    public SimplePresenter(BaseResponseAdapter responseAdapter, FragmentViewHolder view, ActivityPresenter activityState) {
        super(responseAdapter, view, activityState);
    }
}
