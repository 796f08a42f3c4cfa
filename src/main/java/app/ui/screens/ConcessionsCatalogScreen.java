package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.ConcessionsPresenter;
import app.presenter.ConcessionsCatalogPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ConcessionsCatalogView;

/**
 * Products step of the snacks-only purchase. Analytics know this screen by its old name, NAME.
 */
public class ConcessionsCatalogScreen extends BaseFragment {
    public static final String NAME = "ConcessionsCatalogFragment";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_candy_store, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new ConcessionsCatalogPresenter(new ConcessionsPresenter(), new ConcessionsCatalogView(this, rootView), getPresenter());
    }

    @Override
    public String toString() {
        return NAME;
    }
}
