/*
 * Shoppings screen: each onResume logs a screen-open event named "MyShoppingsFragment", and
 * createViewComponent returns a MyShoppingsPresenter over a BaseResponseAdapter and a
 * MyShoppingsView without keeping a reference.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.base.BaseResponseAdapter;
import app.presenter.MyShoppingsPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MyShoppingsView;

public class MyShoppingsFragment extends BaseFragment {

  @Override
  public void onResume() {
    super.onResume();

    // The name comes from getSimpleName, so renaming the class changes the tracked value.
    AnalyticsHelper.trackScreenOpen(MyShoppingsFragment.class.getSimpleName());
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_my_shoppings, container, false);
  }

  @Override protected AppNavigator createViewComponent() {
    return new MyShoppingsPresenter(new BaseResponseAdapter(),
        new MyShoppingsView(this, rootView), getPresenter());
  }
}
