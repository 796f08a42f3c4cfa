/*
 * Fills the fields of a cinema search-result row by looking up its views by id, and routes taps on
 * the row's content view to the holder's onClickItem. unbind nulls the fields and removes that
 * click listener.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class SearchSuggestionAdapter$ViewHolderCinema_ViewBinding implements Unbinder {
  private SearchSuggestionAdapter.ViewHolderCinema target;

  /**
   * The tapped view is kept so unbind can detach its listener.
   */
  private View contentCinemaView;

  public SearchSuggestionAdapter$ViewHolderCinema_ViewBinding(
      final SearchSuggestionAdapter.ViewHolderCinema target, View source) {
    this.target = target;

    target.cinemaIcon = Utils.findRequiredViewAsType(source, R.id.cinemaIcon, "field 'cinemaIcon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    // The quoted text names onClickItem in the error thrown if content_cinema_id is missing.
    View view = Utils.findRequiredView(source, R.id.content_cinema_id, "method 'onClickItem'");
    contentCinemaView = view;
    // The debouncing listener makes rapid repeated taps run onClickItem once, not once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind() {
    SearchSuggestionAdapter.ViewHolderCinema target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.cinemaIcon = null;
    target.txtName = null;
    target.txtDistance = null;
    target.txtCity = null;

    // Removing the listener drops the anonymous listener that still refers to the holder.
    contentCinemaView.setOnClickListener(null);
    contentCinemaView = null;
  }
}
