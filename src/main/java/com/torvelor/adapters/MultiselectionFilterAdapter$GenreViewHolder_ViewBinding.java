/*
 * Fills the check box and the name text of a genre filter row from the inflated row view by
 * resource id. unbind nulls both fields together with the stored holder.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class MultiselectionFilterAdapter$GenreViewHolder_ViewBinding implements Unbinder {
  private MultiselectionFilterAdapter.GenreViewHolder target;

  @UiThread
  public MultiselectionFilterAdapter$GenreViewHolder_ViewBinding(
      MultiselectionFilterAdapter.GenreViewHolder target, View source) {
    this.target = target;

    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'mCbSelect'", CheckBox.class);
    target.mTvFilterName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'mTvFilterName'", MontserratTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiselectionFilterAdapter.GenreViewHolder target = this.target;
    // Because the target is dropped before the fields are nulled, a repeated unbind fails here
    // with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSelect = null;
    target.mTvFilterName = null;
  }
}
