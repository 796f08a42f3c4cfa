/*
 * Runs a Transbank payment step. createPresenter packs the user session, contact details and
 * remaining clock time from the launch extras into a TransbankPayment for
 * TransbankPaymentPresenter. The options menu's creation, preparation and item clicks, and the
 * back button, are all delegated to the presenter. The presenter therefore decides what the menu
 * shows and whether back leaves the screen.
 */
package com.torvelor.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.calneto.TransbankPaymentPresenter;
import app.checkout.TransbankPayment;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.TransbankPaymentView;

public class TransbankPaymentActivity extends BaseActivity {

    TransbankPaymentPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        Bundle intent = getIntent().getExtras();
        String tbUserSessionID = intent.getString("TB_USERSESSIONID");
        String tbUserName = intent.getString("TB_USER_NAME");
        String tbUserEmail = intent.getString("TB_USER_EMAIL");
        String tbUserId = intent.getString("TB_USER_ID");
        String tbUserPhone = intent.getString("TB_USER_PHONE");
        // getLong returns 0 when the extra is missing, so an absent timer arrives as zero
        // remaining time.
        long tbRemainingClockTime = intent.getLong("TB_REMAINING_CLOCK_TIME");
        presenter = new TransbankPaymentPresenter(new TransbankPayment(tbUserSessionID, tbUserName, tbUserEmail, tbUserId, tbUserPhone, tbRemainingClockTime), new TransbankPaymentView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transbank_payment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Whether the menu is shown depends only on the presenter's answer; the superclass is not
        // called.
        return presenter.handleCreateMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return presenter.handlePrepareMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The presenter returns true to consume the press; only false lets the default back
        // behaviour run.
        if (!presenter.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.handleMenuItem(item)
                || super.onOptionsItemSelected(item);
    }
}
