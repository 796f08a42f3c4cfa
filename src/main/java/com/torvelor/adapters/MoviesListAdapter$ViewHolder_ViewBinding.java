/*
 * Looks up the holder's background image by id and fails, naming the field, if the layout lacks
 * it. unbind throws IllegalStateException when no target is held; otherwise it clears the target.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MoviesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoviesListAdapter$ViewHolder target;

  public MoviesListAdapter$ViewHolder_ViewBinding(MoviesListAdapter$ViewHolder target, View source) {
    ImageView imageViewMovieBackground = Utils.findRequiredViewAsType(source, R.id.imageView_movie_background, "field 'mImageViewMovieBackground'", ImageView.class);
    // The holder has no field to receive the view
    throw null;
  }

  @Override
  public void unbind() {
    MoviesListAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


  }
}
