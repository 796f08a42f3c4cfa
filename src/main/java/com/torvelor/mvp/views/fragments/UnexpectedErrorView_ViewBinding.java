/*
 * Wires the error page's btnRetry to the target's onHandleRetryLoadServices through a debouncing
 * click listener and removes that listener on unbind. No view is stored into the target's fields.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

/**
 * The retry button of the error page, bound as ButterKnife binds the other views.
 */
public class UnexpectedErrorView_ViewBinding implements Unbinder {
  private UnexpectedErrorView target;

  private View viewRetry;

  public UnexpectedErrorView_ViewBinding(final UnexpectedErrorView target, View source) {
    this.target = target;

    // The view is looked up only to attach the click; a layout without btnRetry throws
    // IllegalStateException here, at bind time.
    View view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onHandleRetryLoadServices'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandleRetryLoadServices();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
