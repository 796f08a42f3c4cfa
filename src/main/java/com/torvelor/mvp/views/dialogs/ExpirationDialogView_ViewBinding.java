/*
 * Connects an ExpirationDialogView to its layout. It fills the two list fields and the accept
 * field, routes accept taps to onConfirmClick, and clears all of this again in unbind.
 */
package com.torvelor.mvp.views.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class ExpirationDialogView_ViewBinding implements Unbinder {
  private ExpirationDialogView target;

  private View mAcceptView;

  /**
   * Each lookup is required and fails when the id is absent. The accept view is kept so its
   * listener can be dropped later.
   */
  public ExpirationDialogView_ViewBinding(final ExpirationDialogView view, View source) {
    this.target = view;

    view.mRvYears = Utils.findRequiredViewAsType(source, R.id.rvYears, "field 'mRvYears'", RecyclerView.class);
    view.mRvMonths = Utils.findRequiredViewAsType(source, R.id.rvMonths, "field 'mRvMonths'", RecyclerView.class);
    View viewSource = Utils.findRequiredView(source, R.id.btAccept, "field 'mBtAccept' and method 'onConfirmClick'");
    view.mBtAccept = Utils.castView(viewSource, R.id.btAccept, "field 'mBtAccept'", MontserratTextView.class);
    mAcceptView = viewSource;
    // Debounced, so quick repeat taps lead to one confirm event.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        view.onConfirmClick();
      }
    });
  }

  /**
   * Throws when called a second time, because target is nulled on the first call.
   */
  @Override
  public void unbind() {
    ExpirationDialogView view = this.target;
    if (view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view.mRvYears = null;
    view.mRvMonths = null;
    view.mBtAccept = null;

    mAcceptView.setOnClickListener(null);
    mAcceptView = null;
  }
}
