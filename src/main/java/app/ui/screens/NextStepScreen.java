package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.PaymentPresenter;
import app.presenter.ConcessionsPaymentPresenter2;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ConcessionsPaymentView;

/**
 * Payment step of the snacks-only purchase: the buyer's data, the card form and the gateway
 * choice. Analytics know this screen by its old name, NAME.
 */
public class NextStepScreen extends BaseFragment {
    public static final String NAME = "ConcessionsPaymentFragment";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new ConcessionsPaymentPresenter2(new PaymentPresenter(), new ConcessionsPaymentView(this, rootView), getPresenter());
    }

    @Override
    public String toString() {
        return NAME;
    }
}
