package com.torvelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.base.ActivityPresenter;
import app.calneto.MainPresenter;
import app.checkout.ToggleOption;
import app.ui.base.AuthenticatorActivity;
import app.views.MainView;

import com.torvelor.chile.R;

/**
 * Login, join-us and password recovery. Opened by the app's screens and, through
 * AccountAuthenticator, by AccountManager, which it answers on finish.
 */
public class LoginActivity extends AuthenticatorActivity {

    MainPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        Intent intent = getIntent();
        presenter = new MainPresenter(new ToggleOption(intent.getBooleanExtra("LOGIN_GO_TO_JOIN_US", false),
                intent.getBooleanExtra("LOGIN_SHOW_KEEP_AS_GUEST", false),
                intent.getStringExtra("LOGIN_USER_SESSION_ID"),
                // Analytics and the guest check read the opening screen; callers outside a purchase name none.
                intent.hasExtra("seccion_previa") ? intent.getStringExtra("seccion_previa") : ""),
                new MainView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onBackPressed() {
        if (presenter.handleBack()) {
            return;
        }
        // The first screen is on the back stack too; going back from it leaves the login.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return presenter.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
