package com.torvelor.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.base.ActivityPresenter;
import app.calneto.DeepLinkPresenter;
import app.checkout.DeepLinkModel;
import app.ui.base.BaseActivity;
import app.util.BrowserLauncher;
import app.views.DeepLinkView;

import com.torvelor.chile.R;

/**
 * Opens the MercadoPago checkout URL of the "REDIRECT_URL" extra in the browser and waits. The
 * checkout returns through a link to the payment host, which starts this screen again with the
 * link as its data; the presenter hands it on to the purchase flow.
 */
public class LoadingMercadoPagoPaymentActivity extends BaseActivity {

    DeepLinkPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new DeepLinkPresenter(new DeepLinkModel(), new DeepLinkView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_mercado_pago_payment);
        if (getIntent().getData() != null) {
            presenter.handleDeepLink(getIntent().getData(), this);
        } else {
            BrowserLauncher.getInstance().openUrl(this, getIntent().getStringExtra("REDIRECT_URL"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
