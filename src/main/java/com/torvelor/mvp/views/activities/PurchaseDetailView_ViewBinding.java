/*
 * Binds the purchase detail screen's widgets to the fields of a PurchaseDetailView and clears them
 * again. The constructor fills all ten fields from the source view hierarchy after the base
 * binding has done its own work. unbind() reverses this and then hands control back to the base
 * class. Construction must come before unbind(), and unbind() may only run once.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class PurchaseDetailView_ViewBinding extends BaseActivityView_ViewBinding {
  private PurchaseDetailView target;

  public PurchaseDetailView_ViewBinding(PurchaseDetailView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup checks both the id and the widget type. Butter Knife fails at once if the layout
    // lacks the id or holds a different widget class, rather than leaving the field null.
    target.txtPurchTitle = Utils.findRequiredViewAsType(source, R.id.txtPurchTitle, "field 'txtPurchTitle'", TextView.class);
    target.txtPurchDate = Utils.findRequiredViewAsType(source, R.id.txtPurchDate, "field 'txtPurchDate'", TextView.class);
    target.txtPurchCinema = Utils.findRequiredViewAsType(source, R.id.txtPurchCinema, "field 'txtPurchCinema'", TextView.class);
    target.txtPurchType = Utils.findRequiredViewAsType(source, R.id.txtPurchType, "field 'txtPurchType'", TextView.class);
    target.txtPurchNoTick = Utils.findRequiredViewAsType(source, R.id.txtPurchNoTick, "field 'txtPurchNoTick'", TextView.class);
    target.txtPurchChairsDet = Utils.findRequiredViewAsType(source, R.id.txtPurchChairsDet, "field 'txtPurchChairsDet'", TextView.class);
    target.imgPurchQR = Utils.findRequiredViewAsType(source, R.id.imgPurchQR, "field 'imgPurchQR'", ImageView.class);
    target.txtPurchPionts = Utils.findRequiredViewAsType(source, R.id.txtPurchPionts, "field 'txtPurchPionts'", TextView.class);
    target.txtPurchViews = Utils.findRequiredViewAsType(source, R.id.txtPurchViews, "field 'txtPurchViews'", TextView.class);
    target.txtPurchSubTot = Utils.findRequiredViewAsType(source, R.id.txtPurchSubTot, "field 'txtPurchSubTot'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseDetailView target = this.target;
    // Clearing the target first marks the binding as spent. A second unbind() therefore throws
    // instead of silently nulling fields on a target that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPurchTitle = null;
    target.txtPurchDate = null;
    target.txtPurchCinema = null;
    target.txtPurchType = null;
    target.txtPurchNoTick = null;
    target.txtPurchChairsDet = null;
    target.imgPurchQR = null;
    target.txtPurchPionts = null;
    target.txtPurchViews = null;
    target.txtPurchSubTot = null;

    // The subclass fields are nulled before the base unbind runs, the reverse of the order in
    // which the constructor set them.
    super.unbind();
  }
}
