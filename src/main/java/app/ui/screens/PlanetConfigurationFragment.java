package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.OrderStatusPresenter;
import app.presenter.PlanetConfigurationPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.PlanetConfigurationView;

/**
 * Settings of the app, reached from the More tab.
 */
public class PlanetConfigurationFragment extends BaseFragment {
    private PlanetConfigurationPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_planet_configuration, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new PlanetConfigurationPresenter(new OrderStatusPresenter(), new PlanetConfigurationView(this, rootView), getPresenter());
        return presenter;
    }
}
