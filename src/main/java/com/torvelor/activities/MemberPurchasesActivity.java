package com.torvelor.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.base.ActivityPresenter;
import app.calneto.MyShoppingPresenter;
import app.checkout.ProfileLoader;
import app.ui.base.BaseActivity;
import app.views.MyShoppingView;

import com.torvelor.chile.R;

/**
 * The signed-in member's purchases or benefits, chosen by the "query" extra (PURCHASES or
 * BENEFITS).
 */
public class MemberPurchasesActivity extends BaseActivity {

    private MyShoppingPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new MyShoppingPresenter(new ProfileLoader(this), new MyShoppingView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_purchases);
    }

    @Override
    public void onBackPressed() {
        // The list is the first entry of the back stack; back from it leaves the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
