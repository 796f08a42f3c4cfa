package com.torvelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.base.ActivityPresenter;
import app.calneto.CinemaDetailPresenter;
import app.checkout.CinemaDetailsLoader;
import app.events.GpsPermissionGrantedEvent;
import app.prefs.AppPreferences;
import app.ui.base.BaseActivity;
import app.utils.BusProvider;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.MovieTheaterDetailView;

/**
 * One cinema: its billboard by day and its details. The cinema id arrives under
 * "cinema.detail.key".
 */
public class MovieTheaterDetailActivity extends BaseActivity {

    private CinemaDetailPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        CinemaDetailsLoader model = new CinemaDetailsLoader();
        model.setCinemaId(getIntent().getStringExtra("cinema.detail.key"));
        // No caller sends a user session; the member's is the one the app keeps in its preferences.
        model.setUserSession(AppPreferences.getSessionId());
        presenter = new CinemaDetailPresenter(model, new MovieTheaterDetailView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_theater_detail);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return presenter.createOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return presenter.prepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.handleOptionsItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter asks for the location with code 123 to show the distance.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == 0) {
            BusProvider.getInstance().post(new GpsPermissionGrantedEvent());
        }
    }
}
