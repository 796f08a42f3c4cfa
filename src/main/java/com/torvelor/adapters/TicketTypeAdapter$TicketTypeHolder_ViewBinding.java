/*
 * Binds the title and subtitle views of a section header row to a TicketTypeHolder, and clears
 * both fields on unbind, which may run only once before it throws.
 */
package com.torvelor.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class TicketTypeAdapter$TicketTypeHolder_ViewBinding implements Unbinder {
  private TicketTypeAdapter.TicketTypeHolder target;

  public TicketTypeAdapter$TicketTypeHolder_ViewBinding(TicketTypeAdapter.TicketTypeHolder target,
      View source) {
    this.target = target;

    // A missing view, or one that is not a MontserratTextView, makes the lookup throw here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", MontserratTextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'mTvSubtitle'", MontserratTextView.class);
  }

  @Override
  public void unbind() {
    TicketTypeAdapter.TicketTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubtitle = null;
  }
}
