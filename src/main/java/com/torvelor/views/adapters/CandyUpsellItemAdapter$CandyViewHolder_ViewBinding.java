/*
 * Wires the views of one upsell card into the holder's fields and later releases them. The
 * constructor looks up each required view by id inside the inflated item view and stores it on the
 * holder. unbind clears those same fields so the holder no longer references the views.
 */
package com.torvelor.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class CandyUpsellItemAdapter$CandyViewHolder_ViewBinding implements Unbinder {
  private CandyUpsellItemAdapter.CandyViewHolder target;

  /**
   * Each lookup throws an exception naming the field when its id is absent from source, so a
   * layout lacking any of these eleven views cannot be bound at all.
   */
  public CandyUpsellItemAdapter$CandyViewHolder_ViewBinding(CandyUpsellItemAdapter.CandyViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.separatorDesc = Utils.findRequiredView(source, R.id.separator_desc, "field 'separatorDesc'");
    target.separatorImg = Utils.findRequiredView(source, R.id.separator_img, "field 'separatorImg'");
    target.controlsContainer = Utils.findRequiredView(source, R.id.controls_container, "field 'controlsContainer'");
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.expirationTV = Utils.findRequiredViewAsType(source, R.id.expirationTextView, "field 'expirationTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CandyUpsellItemAdapter.CandyViewHolder target = this.target;
    // Clearing target before the fields makes unbind a one-time call: a second call finds null and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.separatorDesc = null;
    target.separatorImg = null;
    target.controlsContainer = null;
    target.minus = null;
    target.count = null;
    target.plus = null;
    target.price = null;
    target.expirationTV = null;
  }
}
