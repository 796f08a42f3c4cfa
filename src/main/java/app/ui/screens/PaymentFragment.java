package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.CheckoutPresenter;
import app.presenter.PaymentPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.PaymentView;

/**
 * Payment step of the ticket purchase: the buyer's data, the card form and the gateway choice.
 */
public class PaymentFragment extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new PaymentPresenter(new CheckoutPresenter(), new PaymentView(this, rootView), getPresenter());
    }
}
