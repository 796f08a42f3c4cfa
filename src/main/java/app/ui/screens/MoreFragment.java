/*
 * "More" screen: createViewComponent builds a MorePresenter from a BootStrapLoader and a MoreView
 * over rootView, and each onResume logs a screen-open event named after the class.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.BootStrapLoader;
import app.presenter.MorePresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MoreView;

public class MoreFragment extends BaseFragment {
    private MorePresenter presenter;

    @Override
    public void onResume() {
        super.onResume();

        // The tracked name is the simple class name, "MoreFragment", so renaming the class renames
        // the event.
        AnalyticsHelper.trackScreenOpen(MoreFragment.class.getSimpleName());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter =  new MorePresenter(new BootStrapLoader(), new MoreView(this,rootView), getPresenter());
        return presenter;
    }

}
