/*
 * Looks up the cinema row's logo, selected marker and title views by id and stores them on a
 * FilterAdapter.CinemaHolder. ButterKnife's Utils throws if a view is missing or has the wrong
 * type. unbind clears those fields so the holder stops referencing the views.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class FilterAdapter$CinemaHolder_ViewBinding implements Unbinder {
  private FilterAdapter.CinemaHolder target;

  public FilterAdapter$CinemaHolder_ViewBinding(FilterAdapter.CinemaHolder target, View source) {
    this.target = target;

    target.ivCinemaLogo = Utils.findRequiredViewAsType(source, R.id.ivCinemaLogo, "field 'ivCinemaLogo'", ImageView.class);
    target.vSelected = Utils.findRequiredView(source, R.id.vSelected, "field 'vSelected'");
    target.mTvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tvFilterTitle, "field 'mTvFilterTitle'", MontserratTextView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.CinemaHolder target = this.target;
    // The first call nulls target, so a second call throws; unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCinemaLogo = null;
    target.vSelected = null;
    target.mTvFilterTitle = null;
  }
}
