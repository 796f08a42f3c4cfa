/*
 * Connects a MoviesListView to its layout. The constructor finds each bound view by id in the
 * source view and assigns it to the matching field, and unbind sets every one of those fields back
 * to null. The Utils lookups throw when a view is missing or has the wrong type, and the message
 * names the field. Layout ids and these calls therefore have to stay in step.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.google.android.material.tabs.TabLayout;

public class MoviesListView_ViewBinding implements Unbinder {
    private MoviesListView target;

    public MoviesListView_ViewBinding(MoviesListView target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.btCities = Utils.findRequiredView(source, R.id.btCities, "field 'btCities'");
        target.btGenres = Utils.findRequiredView(source, R.id.btGenres, "field 'btGenres'");
        target.btDates = Utils.findRequiredView(source, R.id.btDates, "field 'btDates'");
        target.btMore = Utils.findRequiredView(source, R.id.btMoreFilter, "field 'btMore'");
        target.tvGenreCount = Utils.findRequiredViewAsType(source, R.id.tv_genre_filter_count, "field 'tvGenreCount'", TextView.class);
        target.tvMoreCount = Utils.findRequiredViewAsType(source, R.id.tv_more_filter_count, "field 'tvMoreCount'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.rvMovies = Utils.findRequiredViewAsType(source, R.id.rvMovies, "field 'rvMovies'", RecyclerView.class);
        target.moviesAdslabel = Utils.findRequiredViewAsType(source, R.id.movieslist_ads_label, "field 'moviesAdslabel'", TextView.class);
    }

    @Override
    public void unbind() {
        MoviesListView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.btCities = null;
        target.btGenres = null;
        target.btDates = null;
        target.btMore = null;
        target.tvGenreCount = null;
        target.tvMoreCount = null;
        target.tvError = null;
        target.rvMovies = null;
        target.moviesAdslabel = null;
    }
}
