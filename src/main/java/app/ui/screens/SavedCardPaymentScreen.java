package app.ui.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.SavedCardPresenter;
import app.presenter.PaymentOneClickPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.PaymentOneClickView;

/**
 * Payment step with the member's saved cards (one-click payment). A card added on the new-card
 * screen comes back through handleActivityResult.
 */
public class SavedCardPaymentScreen extends BaseFragment implements ActivityResultFragment {

    private PaymentOneClickPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_one_click, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new PaymentOneClickPresenter(new SavedCardPresenter(), new PaymentOneClickView(this, rootView), getPresenter());
        return presenter;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
