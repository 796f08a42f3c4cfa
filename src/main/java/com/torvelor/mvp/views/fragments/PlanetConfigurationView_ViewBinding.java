/*
 * Attaches a debounced click listener to tvNotificationItemMenu that calls onNotificationClick; no
 * field is bound, only the method. unbind detaches that listener and throws if it is called a
 * second time.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class PlanetConfigurationView_ViewBinding implements Unbinder {
  private PlanetConfigurationView target;

  private View view2131297196;

  public PlanetConfigurationView_ViewBinding(final PlanetConfigurationView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvNotificationItemMenu, "method 'onNotificationClick'");
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    // This checks the field itself before nulling it, and the listener can still be detached
    // through view2131297196.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297196.setOnClickListener(null);
    view2131297196 = null;
  }
}
