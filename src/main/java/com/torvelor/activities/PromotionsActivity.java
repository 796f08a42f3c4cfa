/*
 * Shows promotions through PromotionsPresenter, which is fed by a BootStrapLoader. Analytics are
 * recorded each time the screen comes to the foreground, and the presenter handles menu items
 * before the superclass does.
 */
package com.torvelor.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.util.AnalyticsHelper;
import app.util.PurchaseAnalytics;

import app.calneto.PromotionsPresenter;
import app.checkout.BootStrapLoader;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.PromotionsView;

public class PromotionsActivity extends BaseActivity {

    private PromotionsPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new PromotionsPresenter(new BootStrapLoader(), new PromotionsView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because tracking sits in onResume rather than onCreate, coming back to this screen from
        // another counts as a new screen open and a new session entry under the "Promociones"
        // label.
        AnalyticsHelper.trackScreenOpen(PromotionsActivity.class.getSimpleName());
        PurchaseAnalytics.SessionTracking.trackSession("Promociones");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handler is reached only when the presenter returns false.
        return presenter.handleMenuItem(item)
                || super.onOptionsItemSelected(item);
    }
}
