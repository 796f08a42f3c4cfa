/*
 * Binds the single RecyclerView field of MyShoppingsView from the source view and clears it in
 * unbind.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MyShoppingsView_ViewBinding implements Unbinder {

  private MyShoppingsView target;

  public MyShoppingsView_ViewBinding(MyShoppingsView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvMyShoppings = Utils.findRequiredViewAsType(source, R.id.rvMyShoppings, "field 'rvMyShoppings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyShoppingsView target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyShoppings = null;
  }
}
