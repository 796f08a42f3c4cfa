/*
 * Puts the time text view found by id in source onto the holder's tvTime field, cast to
 * MontserratTextView, and unbind clears that field again. unbind also drops the stored holder, so
 * calling it twice throws IllegalStateException.
 */
package com.torvelor.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class CinemaFunctionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CinemaFunctionsAdapter.ViewHolder target;

  public CinemaFunctionsAdapter$ViewHolder_ViewBinding(CinemaFunctionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MontserratTextView.class);
  }

  @Override
  public void unbind() {
    CinemaFunctionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
