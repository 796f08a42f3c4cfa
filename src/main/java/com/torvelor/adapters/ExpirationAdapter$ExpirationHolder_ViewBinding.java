/*
 * Looks up the name and province text views by id in source and stores them, as
 * MontserratTextView, in the expiration holder's two fields; unbind nulls both. The binding
 * forgets its holder on the first unbind, so any later unbind throws IllegalStateException, and a
 * missing id makes the constructor fail.
 */
package com.torvelor.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class ExpirationAdapter$ExpirationHolder_ViewBinding implements Unbinder {
  private ExpirationAdapter.ExpirationHolder target;

  public ExpirationAdapter$ExpirationHolder_ViewBinding(ExpirationAdapter.ExpirationHolder target,
      View source) {
    this.target = target;

    target.mTvFilterName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'mTvFilterName'", MontserratTextView.class);
    target.mTvFilterProvince = Utils.findRequiredViewAsType(source, R.id.tvFilterProvince, "field 'mTvFilterProvince'", MontserratTextView.class);
  }

  @Override
  public void unbind() {
    ExpirationAdapter.ExpirationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFilterName = null;
    target.mTvFilterProvince = null;
  }
}
