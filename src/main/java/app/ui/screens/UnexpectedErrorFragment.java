/*
 * Error screen: it inflates the unexpected-error layout and builds an UnexpectedErrorPresenter
 * from a NoopModelAlt, an UnexpectedErrorView over rootView and the result of getPresenter, kept
 * in a package-private field.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.NoopModelAlt;
import app.presenter.UnexpectedErrorPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.UnexpectedErrorView;

public class UnexpectedErrorFragment extends BaseFragment{
    UnexpectedErrorPresenter presenter;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unexpected_error, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new UnexpectedErrorPresenter(new NoopModelAlt(), new UnexpectedErrorView(this, rootView), getPresenter());
        return presenter;
    }
}
