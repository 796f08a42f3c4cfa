/*
 * Connects an expandable filter row's name text, expand icon and nested list to the holder by
 * resource id. unbind nulls the three fields and the stored holder, and throws if it is called a
 * second time.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class MultiselectionFilterAdapter$SimpleOthersHolder_ViewBinding implements Unbinder {
  private MultiselectionFilterAdapter.SimpleOthersHolder target;

  @UiThread
  public MultiselectionFilterAdapter$SimpleOthersHolder_ViewBinding(
      MultiselectionFilterAdapter.SimpleOthersHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'mName'", MontserratTextView.class);
    target.mIvExpandState = Utils.findRequiredViewAsType(source, R.id.ivExpandState, "field 'mIvExpandState'", ImageView.class);
    // The nested RecyclerView found here is where MultiselectionFilterAdapter installs a
    // sub-filter list each time the row is bound or toggled.
    target.mRvFilterSecondOptions = Utils.findRequiredViewAsType(source, R.id.rvFilterSecondOptions, "field 'mRvFilterSecondOptions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiselectionFilterAdapter.SimpleOthersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIvExpandState = null;
    target.mRvFilterSecondOptions = null;
  }
}
