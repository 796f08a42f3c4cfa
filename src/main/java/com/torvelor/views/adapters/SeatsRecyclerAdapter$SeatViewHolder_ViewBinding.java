/*
 * Looks up the seat cell's image and text views in the holder's item view and assigns them to the
 * holder's fields, failing if either id is missing or has the wrong type; unbind clears both
 * fields and the stored target.
 */
package com.torvelor.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class SeatsRecyclerAdapter$SeatViewHolder_ViewBinding implements Unbinder {
  private SeatsRecyclerAdapter.SeatViewHolder target;

  public SeatsRecyclerAdapter$SeatViewHolder_ViewBinding(SeatsRecyclerAdapter.SeatViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    SeatsRecyclerAdapter.SeatViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
  }
}
