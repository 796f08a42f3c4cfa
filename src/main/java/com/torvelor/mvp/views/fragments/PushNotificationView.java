/*
 * Shows whether the system lets the app post notifications, mirrors that in a switch and a status
 * label, and forwards user toggles and taps on the notice text as bus events. The constructor
 * calls refreshPushState right away, so the bound switch and label must already be set at that
 * point.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.utils.BusProvider;

import com.torvelor.chile.R;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.TermsEvent;
import app.events.NotificationsOnOffEvent;

public class PushNotificationView extends FragmentViewHolder {

  BaseFragment viewHost;
  @BindView(R.id.tvStatePush)
  public TextView tvStatePush;
  @BindView(R.id.swActivarNotificaciones)
  public SwitchCompat swActivarNotificaciones;
  @BindView(R.id.tvAvisoNotificaciones)
  TextView mtvAvisoNotificaciones;

  public PushNotificationView(BaseFragment fragment, View view) {
    super(fragment, view);
    this.viewHost = fragment;
    refreshPushState();

  }

  /**
   * Asks NotificationManagerCompat again on every call, so a repeated call picks up changes made
   * outside the app.
   */
  public void refreshPushState() {
    boolean enabled = NotificationManagerCompat.from(
        viewHost.getContext()).areNotificationsEnabled();
    if (enabled) {
      // setChecked can fire onCheckedChanged, but the isPressed check there stops these
      // programmatic updates from posting an event.
      swActivarNotificaciones.setChecked(true);
      tvStatePush.setText("Activadas");
    } else {
      swActivarNotificaciones.setChecked(false);
      tvStatePush.setText("Desactivadas");
    }


  }


  @OnCheckedChanged(R.id.swActivarNotificaciones)
  public void onCheckedChanged() {
    // isPressed is true only while the user is touching the switch, which tells a user toggle
    // apart from setChecked.
    if (swActivarNotificaciones.isPressed()) {
      boolean enabled = NotificationManagerCompat.from(
          viewHost.getContext()).areNotificationsEnabled();
      getEventBus().post(
          enabled ? new NotificationsOnOffEvent()
              : new NotificationsOnOffEvent());
    }

  }

  @OnClick(R.id.tvAvisoNotificaciones)
  public void onTermNotif() {

    BusProvider.getInstance().post(new TermsEvent());
  }
}
