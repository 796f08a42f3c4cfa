package com.torvelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.base.ActivityPresenter;
import app.calneto.DashboardPresenter;
import app.checkout.DashboardModel;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.DashboardView;

/**
 * The app's start: the bottom navigation with its tabs. A notification names the section to open
 * (fromNotificationSection), and the restart after a login (DashboardPresenter, request 100)
 * names the screen to reopen and the cinema to add to the favourites.
 */
public class DashboardActivity extends BaseActivity {

    private DashboardPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new DashboardPresenter(new DashboardModel(), new DashboardView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The server's answers are handled as soon as onCreate returns, and they reach the
        // toolbar's menu (DashboardView.updateRegisterButton): it is made now, not on the first
        // frame, which redoes it.
        Menu menu = ((Toolbar) findViewById(R.id.toolbar)).getMenu();
        onCreateOptionsMenu(menu);
        onPrepareOptionsMenu(menu);

        Intent intent = getIntent();
        if (intent.getBooleanExtra("fromNotification", false)) {
            presenter.setPendingDeeplink(intent.getStringExtra("fromNotificationSection"));
        }
        if (intent.hasExtra("CURRENT_FRAGMENT")) {
            presenter.getResponseHandler().setUserName(intent.getStringExtra("CURRENT_FRAGMENT"));
            presenter.getResponseHandler().setAccessToken(intent.getStringExtra("CINEMA_TO_ADD_TO_FAVS"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return presenter.createMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return presenter.prepareMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!presenter.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
