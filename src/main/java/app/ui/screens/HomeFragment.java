/*
 * Home screen: it inflates the home layout and builds a HomePresenter from a NoopModelExtra, a
 * HomeView over this fragment's rootView and the result of getPresenter.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.NoopModelExtra;
import app.presenter.HomePresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.HomeView;

public class HomeFragment extends BaseFragment {
  HomePresenter presenter;

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override
  protected AppNavigator createViewComponent() {
    // The presenter is kept in a package-private field as well as returned, so other classes in
    // this package can reach it.
    presenter = new HomePresenter(new NoopModelExtra(), new HomeView(this, rootView),getPresenter());
    return presenter;
  }


}
