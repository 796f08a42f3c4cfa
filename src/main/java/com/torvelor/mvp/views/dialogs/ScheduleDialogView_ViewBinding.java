/*
 * Assigns ScheduleDialogView's four bound views from a source view, routes clicks on the close
 * button to close(), and clears all of this again in unbind.
 */
package com.torvelor.mvp.views.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class ScheduleDialogView_ViewBinding implements Unbinder {
  private ScheduleDialogView target;

  private View btCloseView;

  /**
   * Each lookup throws when the id is missing from the source view, and the message names the
   * field. The close listener debounces repeated taps before calling close().
   */
  public ScheduleDialogView_ViewBinding(final ScheduleDialogView target, View source) {
    this.target = target;

    target.mRvFilterOptions = Utils.findRequiredViewAsType(source, R.id.rvFilterOptions, "field 'mRvFilterOptions'", RecyclerView.class);
    target.mMainContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mMainContainer'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", MontserratTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btClose, "field 'mBtClose' and method 'close'");
    target.mBtClose = Utils.castView(view, R.id.btClose, "field 'mBtClose'", Button.class);
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind fails at once. The button's listener is removed
    // so the button no longer refers to the target.
    ScheduleDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFilterOptions = null;
    target.mMainContainer = null;
    target.mTvTitle = null;
    target.mBtClose = null;

    btCloseView.setOnClickListener(null);
    btCloseView = null;
  }
}
