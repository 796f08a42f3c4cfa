/*
 * Binds four views of MovieTheaterBillboardView from an inflated layout into its fields, and
 * unbind() clears them again. The constructor does every lookup once, and unbind() may only be
 * called a single time after that.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;

public class MovieTheaterBillboardView_ViewBinding implements Unbinder {

  private MovieTheaterBillboardView target;

  /**
   * Each lookup is required. If the id is missing from source, or the view has another class, it
   * throws an exception naming the quoted field, so the layout must contain all four ids.
   */
  public MovieTheaterBillboardView_ViewBinding(MovieTheaterBillboardView target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rviMovieDate = Utils.findRequiredViewAsType(source, R.id.rviMovieDate, "field 'rviMovieDate'", RecyclerView.class);
    target.vpMovieTheaterBillboard = Utils.findRequiredViewAsType(source, R.id.vpMovieTheaterBillboard, "field 'vpMovieTheaterBillboard'", CustomViewPager.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'noResultTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieTheaterBillboardView target = this.target;
    // A second unbind() ends up here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.rviMovieDate = null;
    target.vpMovieTheaterBillboard = null;
    target.noResultTextView = null;
  }
}
