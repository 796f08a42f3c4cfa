/*
 * Vouchers screen: newInstance stores the activity presenter, createViewComponent builds a
 * VouchersPresenter over a VoucherModel, and results of activities started from this fragment are
 * passed on to that presenter.
 */
package app.ui.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.VoucherModel;
import app.presenter.VouchersPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.VouchersView;

public class VouchersFragment extends BaseFragment {

  VouchersPresenter presenter;

  public static VouchersFragment newInstance(ActivityPresenter presenter){
    VouchersFragment fragment = new VouchersFragment();
    fragment.setPresenter(presenter);
    return fragment;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_vouchers, container, false);
  }

  @Override
  protected AppNavigator createViewComponent() {
    presenter = new VouchersPresenter(new VoucherModel(), new VouchersView(this, rootView), getPresenter());
    return presenter;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // super runs first, then every requestCode is forwarded without filtering; presenter must
    // already exist when a result arrives.
    presenter.onActivityResult(requestCode,resultCode,data);
  }
}
