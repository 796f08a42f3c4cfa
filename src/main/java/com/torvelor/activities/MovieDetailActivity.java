package com.torvelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.base.ActivityPresenter;
import app.calneto.MovieDetailPresenter;
import app.checkout.MovieDetailsLoader;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.MovieDetailView;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

/**
 * One movie: its details and, on the buy tab, its sessions. The movie id arrives under
 * MOVIEDETAIL_MOVIE_ID_KEY; MOVIEDETAIL_GOTOBUY_KEY opens the buy tab, and the cinema, city and
 * day extras preselect the session filters.
 */
public class MovieDetailActivity extends BaseActivity {

    private MovieDetailPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        Intent intent = getIntent();
        MovieDetailsLoader model = new MovieDetailsLoader(intent.getStringExtra("MOVIEDETAIL_MOVIE_ID_KEY"),
                intent.getBooleanExtra("MOVIEDETAIL_GOTOBUY_KEY", false),
                (DateFilterData) intent.getParcelableExtra("MOVIEDETAIL_DAY_KEY"),
                (MoviesCinemaObject) intent.getParcelableExtra("MOVIEDETAIL_CINEMA_KEY"));
        model.setCityFilter((CityFilterData) intent.getParcelableExtra("MOVIEDETAIL_CITY_KEY"));
        presenter = new MovieDetailPresenter(model, new MovieDetailView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        presenter.showMovieTitle();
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
}
