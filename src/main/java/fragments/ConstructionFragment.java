/*
 * Inflates a static layout and pairs it with a presenter whose model has no work to do, so the
 * page only shows its layout.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.NoopModel;
import app.presenter.SimplePresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ConstructionView;

/**
 * "Under construction" page, shown for a navigation item with no screen.
 */
public class ConstructionFragment extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the fragment machinery, rather than
        // adding it to container here.
        return inflater.inflate(R.layout.fragment_construction, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new SimplePresenter(new NoopModel(), new ConstructionView(this, rootView), getPresenter());
    }
}
