/*
 * Looks up the single TextView of a ConstructionView in a root view and assigns it to the target,
 * then clears that field on unbind. The binding holds the target only until unbind, which may be
 * called once; a second call throws because the target is already null.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class ConstructionView_ViewBinding implements Unbinder {
  private ConstructionView target;

  public ConstructionView_ViewBinding(ConstructionView target, View source) {
    this.target = target;

    // ButterKnife bindings
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tvEnConstrucion, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConstructionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ButterKnife unbindings
    target.mTextView = null;
  }
}
