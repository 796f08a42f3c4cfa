/*
 * Connects a CandyViewHolder to its row layout. The constructor looks up each view by id in the
 * inflated source and stores it in the holder's matching field, and unbind() drops those
 * references again. Utils.findRequiredView and findRequiredViewAsType throw when an id is missing
 * or the view has the wrong type, so the layout and this field list must stay in step.
 */
package com.torvelor.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class CandyItemAdapter$CandyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind() sets it to null, which is how a second unbind is detected.
   */
  private CandyItemAdapter.CandyViewHolder target;

  public CandyItemAdapter$CandyViewHolder_ViewBinding(CandyItemAdapter.CandyViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Unlike the other ids, the title id comes from butterknife.R. It matches the @BindView on the
    // holder's title field, so both must change together.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.separatorDesc = Utils.findRequiredView(source, R.id.separator_desc, "field 'separatorDesc'");
    target.separatorImg = Utils.findRequiredView(source, R.id.separator_img, "field 'separatorImg'");
    target.controlsContainer = Utils.findRequiredView(source, R.id.controls_container, "field 'controlsContainer'");
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.main = Utils.findRequiredView(source, R.id.ly_main, "field 'main'");
  }

  @Override
  public void unbind() {
    CandyItemAdapter.CandyViewHolder target = this.target;
    // A second call finds target null and throws, so unbind may run at most once per binding.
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
    target.main = null;
  }
}
