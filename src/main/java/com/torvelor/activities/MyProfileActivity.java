package com.torvelor.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.base.ActivityPresenter;
import app.calneto.MyProfilePresenter;
import app.checkout.StartupLoader;
import app.ui.base.BaseActivity;
import app.util.SessionManager;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.MyProfileMainView;

/**
 * The member's profile, opened through SessionManager; its optional cinema list extra spares the
 * profile a cinema-cache request.
 */
public class MyProfileActivity extends BaseActivity {

    MyProfilePresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new MyProfilePresenter(
                new StartupLoader(getIntent().getParcelableArrayListExtra(SessionManager.EXTRA_CINEMAS), this),
                new MyProfileMainView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.handleOptionsItem(item) || super.onOptionsItemSelected(item);
    }
}
