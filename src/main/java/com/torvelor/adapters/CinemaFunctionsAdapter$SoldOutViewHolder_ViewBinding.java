/*
 * Attaches the sold-out row's content frame, time text and sold-out marker views to the holder's
 * fields, finding each by id inside source, and unbind sets those same fields back to null. The
 * binding keeps its holder only until the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.torvelor.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class CinemaFunctionsAdapter$SoldOutViewHolder_ViewBinding implements Unbinder {
  private CinemaFunctionsAdapter.SoldOutViewHolder target;

  public CinemaFunctionsAdapter$SoldOutViewHolder_ViewBinding(
      CinemaFunctionsAdapter.SoldOutViewHolder target, View source) {
    this.target = target;

    target.flaContent = Utils.findRequiredView(source, R.id.flaContent, "field 'flaContent'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MontserratTextView.class);
    target.soldout = Utils.findRequiredView(source, R.id.soldout, "field 'soldout'");
  }

  @Override
  public void unbind() {
    CinemaFunctionsAdapter.SoldOutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flaContent = null;
    target.tvTime = null;
    target.soldout = null;
  }
}
