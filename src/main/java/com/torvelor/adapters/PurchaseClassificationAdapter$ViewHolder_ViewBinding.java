/*
 * Stores a row's single classification TextView in its PurchaseClassificationAdapter.ViewHolder,
 * throwing if the layout lacks that id, and nulls it again on unbind.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class PurchaseClassificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseClassificationAdapter.ViewHolder target;

  public PurchaseClassificationAdapter$ViewHolder_ViewBinding(
      PurchaseClassificationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviClassification = Utils.findRequiredViewAsType(source, R.id.tviClassification, "field 'tviClassification'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseClassificationAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tviClassification = null;
  }
}
