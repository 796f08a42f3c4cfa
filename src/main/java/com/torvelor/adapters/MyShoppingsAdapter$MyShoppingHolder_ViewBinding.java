/*
 * Connects a MyShoppingsAdapter.MyShoppingHolder to the views of one inflated row and later
 * detaches it. The constructor looks up each required child of the source view by id, checks its
 * type and stores it in the holder's matching field. It then attaches a debounced click listener
 * to the purchase container that forwards to the holder's auxClick. unbind reverses this: it nulls
 * every field it set, removes the listener, and works only once per instance.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MyShoppingsAdapter$MyShoppingHolder_ViewBinding implements Unbinder {
  private MyShoppingsAdapter.MyShoppingHolder target;

  /**
   * Kept only so unbind can remove the click listener attached here; the holder has no field for
   * this view.
   */
  private View viewContainerPurchase;

  public MyShoppingsAdapter$MyShoppingHolder_ViewBinding(
      final MyShoppingsAdapter.MyShoppingHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the layout lacks that id, so a
    // layout change must keep every bound id.
    target.icTypeShopping = Utils.findRequiredViewAsType(source, R.id.ic_type_shopping, "field 'icTypeShopping'", ImageView.class);
    target.txtTitleShopping = Utils.findRequiredViewAsType(source, R.id.txtTitleShopping, "field 'txtTitleShopping'", TextView.class);
    target.txtDescShopping = Utils.findRequiredViewAsType(source, R.id.txtDescShopping, "field 'txtDescShopping'", TextView.class);
    target.txtDateShopping = Utils.findRequiredViewAsType(source, R.id.txtDateShopping, "field 'txtDateShopping'", TextView.class);
    target.txtCineShopping = Utils.findRequiredViewAsType(source, R.id.txtCineShopping, "field 'txtCineShopping'", TextView.class);
    target.txtPuntosShopping = Utils.findRequiredViewAsType(source, R.id.txtPuntosShopping, "field 'txtPuntosShopping'", TextView.class);
    target.txtVisitsDescDescShopping = Utils.findRequiredViewAsType(source, R.id.txtVisitsDescDescShopping, "field 'txtVisitsDescDescShopping'", TextView.class);
    target.txtVisitsDescShopping = Utils.findRequiredViewAsType(source, R.id.txtVisitsDescShopping, "field 'txtVisitsDescShopping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewContainerPurchase, "method 'auxClick'");
    viewContainerPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auxClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShoppingsAdapter.MyShoppingHolder target = this.target;
    // A second call finds target already nulled and throws, so each binding can be cleared once.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.icTypeShopping = null;
    target.txtTitleShopping = null;
    target.txtDescShopping = null;
    target.txtDateShopping = null;
    target.txtCineShopping = null;
    target.txtPuntosShopping = null;
    target.txtVisitsDescDescShopping = null;
    target.txtVisitsDescShopping = null;

    // The listener is removed before the reference is dropped, so the container no longer calls
    // back into a cleared holder.
    viewContainerPurchase.setOnClickListener(null);
    viewContainerPurchase = null;
  }
}
