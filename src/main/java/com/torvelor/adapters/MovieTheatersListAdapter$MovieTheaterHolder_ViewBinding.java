/*
 * Connects a cinema row holder's six view fields to the views in its item layout, and later clears
 * them. The constructor looks up each id in the given source view, casts it to the field's type
 * and keeps the target so that unbind can null every field and let go of the views.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.LatoTextView;
import com.torvelor.views.MontserratTextView;

public class MovieTheatersListAdapter$MovieTheaterHolder_ViewBinding implements Unbinder {
  private MovieTheatersListAdapter.MovieTheaterHolder target;

  public MovieTheatersListAdapter$MovieTheaterHolder_ViewBinding(MovieTheatersListAdapter.MovieTheaterHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, and the quoted field name appears
    // in that error.
    target.mIvFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'mIvFavorite'", ImageView.class);
    target.mTvMovieTheaterName = Utils.findRequiredViewAsType(source, R.id.tvMovieTheaterName, "field 'mTvMovieTheaterName'", MontserratTextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'mTvDistance'", MontserratTextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", LatoTextView.class);
    target.mTvNearIndicator = Utils.findRequiredViewAsType(source, R.id.tvNearIndicator, "field 'mTvNearIndicator'", LatoTextView.class);
    target.favProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_favorite, "field 'favProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MovieTheatersListAdapter.MovieTheaterHolder target = this.target;
    // Nulling target first makes a second unbind throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFavorite = null;
    target.mTvMovieTheaterName = null;
    target.mTvDistance = null;
    target.mTvAddress = null;
    target.mTvNearIndicator = null;
    target.favProgressBar = null;
  }
}
