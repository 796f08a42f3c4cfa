/*
 * Wires a cinema child row's views into its CinemaViewHolder fields and later releases them. The
 * constructor must run first, looking up the formats scroll view, the formats text and the
 * showtimes list by id in the inflated row; unbind then nulls those same fields.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MovieTheaterAdapter$CinemaViewHolder_ViewBinding implements Unbinder {
  private MovieTheaterAdapter.CinemaViewHolder target;

  public MovieTheaterAdapter$CinemaViewHolder_ViewBinding(MovieTheaterAdapter.CinemaViewHolder target,
      View source) {
    this.target = target;

    target.hsFormats = Utils.findRequiredViewAsType(source, R.id.hsFormats, "field 'hsFormats'", HorizontalScrollView.class);
    target.tvFormatsAndLanguages = Utils.findRequiredViewAsType(source, R.id.tv_formats_and_languages, "field 'tvFormatsAndLanguages'", TextView.class);
    target.cinemaFunctions = Utils.findRequiredViewAsType(source, R.id.rvCinemaFunctions, "field 'cinemaFunctions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MovieTheaterAdapter.CinemaViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hsFormats = null;
    target.tvFormatsAndLanguages = null;
    target.cinemaFunctions = null;
  }
}
