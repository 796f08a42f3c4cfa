/*
 * Fills an ItemViewHolder's recycler field with the required grid view found by id, and unbind
 * sets it back to null so the holder drops that view.
 */
package com.torvelor.views.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class CandyExpandableAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CandyExpandableAdapter.ItemViewHolder target;

  public CandyExpandableAdapter$ItemViewHolder_ViewBinding(CandyExpandableAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.candy_item_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CandyExpandableAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.recycler = null;
  }
}
