/*
 * Looks up the six views of a cinema group row by id and assigns them to the MovieTheaterHolder's
 * fields, then clears them again on unbind. Five are fetched as a text or image view type, while
 * the content container is kept as a plain View. The target reference is dropped before the fields
 * are nulled, so a holder can be released only once.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class MovieTheaterAdapter$MovieTheaterHolder_ViewBinding implements Unbinder {
  private MovieTheaterAdapter.MovieTheaterHolder target;

  public MovieTheaterAdapter$MovieTheaterHolder_ViewBinding(
      MovieTheaterAdapter.MovieTheaterHolder target, View source) {
    this.target = target;

    target.tvMovieTheaterName = Utils.findRequiredViewAsType(source, R.id.tvMovieTheaterName, "field 'tvMovieTheaterName'", MontserratTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", MontserratTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", MontserratTextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
    target.ivExpandState = Utils.findRequiredViewAsType(source, R.id.ivExpandState, "field 'ivExpandState'", ImageView.class);
    // No type cast is needed here because the field is declared as a plain View.
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  public void unbind() {
    MovieTheaterAdapter.MovieTheaterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMovieTheaterName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.ivFavorite = null;
    target.ivExpandState = null;
    target.llaContent = null;
  }
}
