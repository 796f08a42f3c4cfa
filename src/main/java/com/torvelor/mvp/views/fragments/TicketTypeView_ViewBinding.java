/*
 * Binds the single ticket-type RecyclerView of a TicketTypeView by id, failing if the layout lacks
 * it. unbind() nulls the field again and can run only once per binding.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class TicketTypeView_ViewBinding implements Unbinder {
  private TicketTypeView target;

  public TicketTypeView_ViewBinding(TicketTypeView target, View source) {
    this.target = target;

    target.mRvTicketTypes = Utils.findRequiredViewAsType(source, R.id.rvTicketTypes, "field 'mRvTicketTypes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketTypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTicketTypes = null;
  }
}
