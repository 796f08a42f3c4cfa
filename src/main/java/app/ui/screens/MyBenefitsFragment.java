/*
 * Benefits screen that inflates the same fragment_my_shoppings layout as MyShoppingsFragment and
 * returns a MyBenefitsPresenter over a BaseResponseAdapter.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.base.BaseResponseAdapter;
import app.presenter.MyBenefitsPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MyBenefitsView;

public class MyBenefitsFragment extends BaseFragment {
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_shoppings, container, false);
	}

	@Override
	protected AppNavigator createViewComponent() {
		// No reference to the presenter is kept here; it is only returned to the caller.
		return new MyBenefitsPresenter(new BaseResponseAdapter(),
				new MyBenefitsView(this, rootView),getPresenter());
	}
}
