/*
 * Assigns a FilterAdapter.SimpleOthersHolder's name text, expand-state icon and nested options
 * RecyclerView from its row view by id. ButterKnife's Utils throws if any view is missing or has
 * the wrong type. unbind nulls the fields and may be called only once.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class FilterAdapter$SimpleOthersHolder_ViewBinding implements Unbinder {
  private FilterAdapter.SimpleOthersHolder target;

  public FilterAdapter$SimpleOthersHolder_ViewBinding(FilterAdapter.SimpleOthersHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'mName'", MontserratTextView.class);
    target.mIvExpandState = Utils.findRequiredViewAsType(source, R.id.ivExpandState, "field 'mIvExpandState'", ImageView.class);
    // The nested RecyclerView must be present in the row layout, since the holder configures it on
    // every bind.
    target.mRvFilterSecondOptions = Utils.findRequiredViewAsType(source, R.id.rvFilterSecondOptions, "field 'mRvFilterSecondOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.SimpleOthersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIvExpandState = null;
    target.mRvFilterSecondOptions = null;
  }
}
