/*
 * Fills the fields of a movie search-result row by looking up its five views by id, and sends
 * debounced taps on content_movie_id to the holder's onClickItem. unbind reverses both steps and
 * can only run once.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class SearchSuggestionAdapter$ViewHolderMovie_ViewBinding implements Unbinder {
  private SearchSuggestionAdapter.ViewHolderMovie target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View contentMovieView;

  public SearchSuggestionAdapter$ViewHolderMovie_ViewBinding(
      final SearchSuggestionAdapter.ViewHolderMovie target, View source) {
    this.target = target;

    target.movieIcon = Utils.findRequiredViewAsType(source, R.id.movieIcon, "field 'movieIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", TextView.class);
    target.txtRestricted = Utils.findRequiredViewAsType(source, R.id.txtRestricted, "field 'txtRestricted'", TextView.class);
    // findRequiredView throws if the layout lacks content_movie_id; the quoted method name appears
    // in that error.
    View view = Utils.findRequiredView(source, R.id.content_movie_id, "method 'onClickItem'");
    contentMovieView = view;
    // The debouncing listener collapses rapid repeated taps, so only one MovieDetailEvent is
    // posted for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind() {
    SearchSuggestionAdapter.ViewHolderMovie target = this.target;
    // A second unbind throws here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieIcon = null;
    target.txtTitle = null;
    target.txtGender = null;
    target.txtDuration = null;
    target.txtRestricted = null;

    // Detaching the listener removes the last link from the row view back to the holder through
    // the closure over target.
    contentMovieView.setOnClickListener(null);
    contentMovieView = null;
  }
}
