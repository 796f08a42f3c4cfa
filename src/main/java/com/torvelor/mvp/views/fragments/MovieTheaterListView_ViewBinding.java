/*
 * Binds the five views of MovieTheaterListView from an inflated layout into its fields, and clears
 * them on unbind(), which may only be called once.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MovieTheaterListView_ViewBinding implements Unbinder {

  private MovieTheaterListView target;

  public MovieTheaterListView_ViewBinding(MovieTheaterListView target, View source) {
    this.target = target;

    // The two filter buttons are plain View fields, so they use the untyped lookup. Each required
    // lookup throws if its id is missing from source.
    target.btCities = Utils.findRequiredView(source, R.id.btCities, "field 'btCities'");
    target.btCinemas = Utils.findRequiredView(source, R.id.btCinemas, "field 'btCinemas'");
    target.rvMovieTheaters =
        Utils.findRequiredViewAsType(source, R.id.rvMovieTheaters, "field 'rvMovieTheaters'",
            RecyclerView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.cinemasAds =  Utils.findRequiredViewAsType(source, R.id.cinema_ads_label, "field 'cinemasAds'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieTheaterListView target = this.target;
    // A repeated unbind() reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCities = null;
    target.btCinemas = null;
    target.rvMovieTheaters = null;
    target.tvError = null;
    target.cinemasAds = null;
  }
}
