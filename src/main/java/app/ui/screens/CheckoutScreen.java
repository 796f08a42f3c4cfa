package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.CardPaymentPresenter;
import app.presenter.ConcessionsPaymentPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ConcessionsPaymentOneClickView;

/**
 * Payment step of the snacks-only purchase with the member's saved cards (one-click payment).
 */
public class CheckoutScreen extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_one_click, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new ConcessionsPaymentPresenter(new CardPaymentPresenter(), new ConcessionsPaymentOneClickView(this, rootView), getPresenter());
    }
}
