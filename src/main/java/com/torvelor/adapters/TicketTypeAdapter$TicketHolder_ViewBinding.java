/*
 * Wires the nine views of a ticket row layout into the fields of a TicketHolder, and later clears
 * them. The constructor looks up each view by id in the given root. A missing view, or one of the
 * wrong type, stops construction. unbind nulls the same fields once, and a second call throws.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.LatoTextView;
import com.torvelor.views.MontserratTextView;

public class TicketTypeAdapter$TicketHolder_ViewBinding implements Unbinder {
  private TicketTypeAdapter.TicketHolder target;

  public TicketTypeAdapter$TicketHolder_ViewBinding(TicketTypeAdapter.TicketHolder target,
      View source) {
    this.target = target;

    // Each lookup throws rather than returning null when the id is absent from the inflated
    // layout, so every field is set once this constructor returns.
    target.mTvTicketName = Utils.findRequiredViewAsType(source, R.id.tvTicketName, "field 'mTvTicketName'", LatoTextView.class);
    target.mTvTicketExpiration = Utils.findRequiredViewAsType(source, R.id.tvTicketExpiration, "field 'mTvTicketExpiration'", LatoTextView.class);
    target.mTvTicketDescription = Utils.findRequiredViewAsType(source, R.id.tvTicketDescription, "field 'mTvTicketDescription'", LatoTextView.class);
    target.mTvTicketPrice = Utils.findRequiredViewAsType(source, R.id.mTvTicketPrice, "field 'mTvTicketPrice'", MontserratTextView.class);
    target.mMTvTicketAmount = Utils.findRequiredViewAsType(source, R.id.mTvTicketAmount, "field 'mMTvTicketAmount'", MontserratTextView.class);
    target.mTvCheapestLabel = Utils.findRequiredViewAsType(source, R.id.tvCheapestLabel, "field 'mTvCheapestLabel'", LatoTextView.class);
    target.mBtRestar = Utils.findRequiredViewAsType(source, R.id.btRestar, "field 'mBtRestar'", ImageView.class);
    target.mBtSumar = Utils.findRequiredViewAsType(source, R.id.btSumar, "field 'mBtSumar'", ImageView.class);
    // The separator is bound as a plain View, so no type check applies to it.
    target.mSeparator = Utils.findRequiredView(source, R.id.ticket_separator, "field 'mSeparator'");
  }

  @Override
  public void unbind() {
    TicketTypeAdapter.TicketHolder target = this.target;
    // Clearing target first makes unbind single-use: a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTicketName = null;
    target.mTvTicketExpiration = null;
    target.mTvTicketDescription = null;
    target.mTvTicketPrice = null;
    target.mMTvTicketAmount = null;
    target.mTvCheapestLabel = null;
    target.mBtRestar = null;
    target.mBtSumar = null;
    target.mSeparator = null;
  }
}
