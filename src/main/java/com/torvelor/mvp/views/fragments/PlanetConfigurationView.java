/*
 * Holds the planet configuration screen's views and turns a tap on the notification menu item into
 * a ConfigurationButtonEvent with the NOTIFICATION action, posted on the fragment's event bus.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import butterknife.OnClick;

import com.torvelor.chile.R;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.ConfigurationButtonEvent;

public class PlanetConfigurationView extends FragmentViewHolder {

  public PlanetConfigurationView(BaseFragment fragment,
      View view) {
    super(fragment, view);
  }

  @OnClick(R.id.tvNotificationItemMenu)
  public void onNotificationClick() {
    getEventBus().post(new ConfigurationButtonEvent(
        ConfigurationButtonEvent.Action.NOTIFICATION));
  }
}
