/*
 * Hosts the PlanetPremiumPresenter screen, backed by a MoviesCinemaResult. After onCreate sets the
 * layout, menu selections and resume events are forwarded to the presenter.
 */
package com.torvelor.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.calneto.PlanetPremiumPresenter;
import app.checkout.MoviesCinemaResult;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.PlanetPremiumView;

public class PlanetPremiumActivity extends BaseActivity {

    private PlanetPremiumPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new PlanetPremiumPresenter(new MoviesCinemaResult(), new PlanetPremiumView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planet_premium);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handler runs only if the presenter does not consume the item.
        return presenter.handleMenuItem(item)
                || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the login button is refreshed whenever the user comes back to
        // this screen, not only when it is first created.
        presenter.updateLoginButton();
    }
}
