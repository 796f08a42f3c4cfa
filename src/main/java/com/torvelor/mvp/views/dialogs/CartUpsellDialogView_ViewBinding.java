/*
 * Connects a CartUpsellDialogView to its inflated layout. It fills the two accept-button fields,
 * routes taps on the accept and cancel views to close and closeLeft, and undoes all of that in
 * unbind.
 */
package com.torvelor.mvp.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.chile.R;

public class CartUpsellDialogView_ViewBinding implements Unbinder {
  private CartUpsellDialogView target;

  private View mAcceptView;

  private View mCancelView;

  /**
   * Each lookup is required and fails when the layout lacks the id. The cancel view is wired for
   * clicks only and has no field on the holder.
   */
  public CartUpsellDialogView_ViewBinding(final CartUpsellDialogView view, View source) {
    this.target = view;

    view.btNextAcceptContainer = Utils.findRequiredViewAsType(source,
        R.id.button_accept_container, "field 'btNextAcceptContainer'", RoundLayout.class);
    View viewSource = Utils.findRequiredView(source, R.id.button_accept, "field 'btAccept' and method 'close'");
    view.btAccept = Utils.castView(viewSource, R.id.button_accept, "field 'btAccept'", TextView.class);
    mAcceptView = viewSource;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps leads
    // to a single event post.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        view.close();
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.button_cancel, "method 'closeLeft'");
    mCancelView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        view.closeLeft();
      }
    });
  }

  /**
   * A second call throws because target is cleared on the first. Listeners are removed so the
   * views stop calling back into the holder.
   */
  @Override
  public void unbind() {
    CartUpsellDialogView view = this.target;
    if (view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view.btNextAcceptContainer = null;
    view.btAccept = null;

    mAcceptView.setOnClickListener(null);
    mAcceptView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
