/*
 * Binds the status label, the switch and the notice text of a PushNotificationView by id.
 * Checked-state changes on the switch go to onCheckedChanged and clicks on the notice text go to
 * onTermNotif. unbind nulls the three fields, detaches both listeners and throws if it is called
 * twice.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class PushNotificationView_ViewBinding implements Unbinder {
  private PushNotificationView target;

  private View view2131297106;

  private View view2131297165;

  public PushNotificationView_ViewBinding(final PushNotificationView target, View source) {
    this.target = target;

    View view;
    target.tvStatePush = Utils.findRequiredViewAsType(source, R.id.tvStatePush, "field 'tvStatePush'", TextView.class);
    view = Utils.findRequiredView(source, R.id.swActivarNotificaciones, "field 'swActivarNotificaciones' and method 'onCheckedChanged'");
    // castView checks that the found view is a SwitchCompat and fails with the field name if it is
    // not; the uncast view is kept for unbind.
    target.swActivarNotificaciones = Utils.castView(view, R.id.swActivarNotificaciones, "field 'swActivarNotificaciones'", SwitchCompat.class);
    view2131297106 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAvisoNotificaciones, "field 'mtvAvisoNotificaciones' and method 'onTermNotif'");
    target.mtvAvisoNotificaciones = Utils.castView(view, R.id.tvAvisoNotificaciones, "field 'mtvAvisoNotificaciones'", TextView.class);
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermNotif();
      }
    });
  }

  @Override
  public void unbind() {
    PushNotificationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed, and the saved view references stay set
    // until each listener is cleared.
    target.tvStatePush = null;
    target.swActivarNotificaciones = null;
    target.mtvAvisoNotificaciones = null;

    ((CompoundButton) view2131297106).setOnCheckedChangeListener(null);
    view2131297106 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
  }
}
