package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.ConcessionsRequest;
import app.presenter.CandyStorePresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.CandyStoreView;

/**
 * Snacks step of the ticket purchase. CalneToPresenter and analytics know this screen by its old
 * name, NAME.
 */
public class CandyStoreScreen extends BaseFragment {
    public static final String NAME = "CandyStoreFragment";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_candy_store, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new CandyStorePresenter(new ConcessionsRequest(), new CandyStoreView(this, rootView), getPresenter());
    }

    @Override
    public String toString() {
        return NAME;
    }
}
