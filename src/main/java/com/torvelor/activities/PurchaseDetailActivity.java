/*
 * Shows the detail of one member transaction passed in the launch extras, wrapped in a
 * MemberTransactionsResult for PurchaseDetailPresenter; menu items reach the presenter first.
 */
package com.torvelor.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.calneto.PurchaseDetailPresenter;
import app.checkout.MemberTransactionsResult;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.PurchaseDetailView;
import com.torvelor.network.models.myprofile.MemberTransactions;

public class PurchaseDetailActivity extends BaseActivity {

    private PurchaseDetailPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        Bundle intent = getIntent().getExtras();
        // This is the same key OrderConfirmationActivity reads its MemberTransactions from; an
        // absent value is wrapped as null.
        MemberTransactions memberTransactions = intent.getParcelable("PURCHASE_DETAIL_KEY");
        presenter = new PurchaseDetailPresenter(new MemberTransactionsResult(memberTransactions), new PurchaseDetailView(this));
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handler runs only when the presenter leaves the item unhandled.
        return presenter.handleMenuItem(item)
                || super.onOptionsItemSelected(item);
    }
}
