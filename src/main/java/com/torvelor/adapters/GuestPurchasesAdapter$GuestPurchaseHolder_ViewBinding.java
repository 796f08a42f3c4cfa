/*
 * Connects a GuestPurchasesAdapter.GuestPurchaseHolder to its row view. The constructor looks up
 * each required view by id, with ButterKnife's Utils throwing if one is missing or has the wrong
 * type, and routes taps on the purchase container to the holder's auxClick. unbind releases the
 * fields and the click listener and may be called only once.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class GuestPurchasesAdapter$GuestPurchaseHolder_ViewBinding implements Unbinder {
  private GuestPurchasesAdapter.GuestPurchaseHolder target;

  /**
   * Kept so unbind can detach the click listener, which otherwise keeps a reference to the holder.
   */
  private View viewContainerPurchase;

  public GuestPurchasesAdapter$GuestPurchaseHolder_ViewBinding(
      final GuestPurchasesAdapter.GuestPurchaseHolder holder, View source) {
    this.target = holder;

    holder.icTypeShopping = Utils.findRequiredViewAsType(source, R.id.ic_type_shopping, "field 'icTypeShopping'", ImageView.class);
    holder.txtTitleShopping = Utils.findRequiredViewAsType(source, R.id.txtTitleShopping, "field 'txtTitleShopping'", TextView.class);
    holder.txtDescShopping = Utils.findRequiredViewAsType(source, R.id.txtDescShopping, "field 'txtDescShopping'", TextView.class);
    holder.txtDateShopping = Utils.findRequiredViewAsType(source, R.id.txtDateShopping, "field 'txtDateShopping'", TextView.class);
    holder.txtCineShopping = Utils.findRequiredViewAsType(source, R.id.txtCineShopping, "field 'txtCineShopping'", TextView.class);
    holder.txtPuntosShopping = Utils.findRequiredViewAsType(source, R.id.txtPuntosShopping, "field 'txtPuntosShopping'", TextView.class);
    holder.txtVisitsDescDescShopping = Utils.findRequiredViewAsType(source, R.id.txtVisitsDescDescShopping, "field 'txtVisitsDescDescShopping'", TextView.class);
    holder.txtVisitsDescShopping = Utils.findRequiredViewAsType(source, R.id.txtVisitsDescShopping, "field 'txtVisitsDescShopping'", TextView.class);
    holder.layoutPoints = Utils.findRequiredViewAsType(source, R.id.llaPoints, "field 'layoutPoints'", LinearLayout.class);
    // The description names the auxClick method, so a missing container view is reported against
    // the click binding rather than a field.
    View view = Utils.findRequiredView(source, R.id.viewContainerPurchase, "method 'auxClick'");
    viewContainerPurchase = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one has been
    // handled, so rapid taps post a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.auxClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuestPurchasesAdapter.GuestPurchaseHolder target = this.target;
    // The first call nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icTypeShopping = null;
    target.txtTitleShopping = null;
    target.txtDescShopping = null;
    target.txtDateShopping = null;
    target.txtCineShopping = null;
    target.txtPuntosShopping = null;
    target.txtVisitsDescDescShopping = null;
    target.txtVisitsDescShopping = null;
    target.layoutPoints = null;

    viewContainerPurchase.setOnClickListener(null);
    viewContainerPurchase = null;
  }
}
