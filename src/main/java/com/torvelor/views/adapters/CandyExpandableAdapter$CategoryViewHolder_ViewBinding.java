/*
 * Fills a CategoryViewHolder's count, title and expIcon fields with views found by id in the row,
 * and unbind sets them back to null. Each lookup is required, so a layout missing one of these ids
 * fails at construction instead of leaving a null field.
 */
package com.torvelor.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class CandyExpandableAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CandyExpandableAdapter.CategoryViewHolder target;

  public CandyExpandableAdapter$CategoryViewHolder_ViewBinding(
      CandyExpandableAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.number, "field 'count'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.expIcon = Utils.findRequiredViewAsType(source, R.id.expand_icon, "field 'expIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CandyExpandableAdapter.CategoryViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.title = null;
    target.expIcon = null;
  }
}
