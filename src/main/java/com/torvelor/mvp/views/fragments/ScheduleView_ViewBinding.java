/*
 * Connects a ScheduleView to views in a given layout. The constructor looks up five views by id
 * and stores them in the target's fields, and unbind() drops those references again. unbind() may
 * run only once per binding: the target reference is cleared on the first call, so a second call
 * throws.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class ScheduleView_ViewBinding implements Unbinder {
  private ScheduleView target;

  public ScheduleView_ViewBinding(ScheduleView target, View source) {
    this.target = target;

    // Each lookup throws if source lacks that id, so the layout must contain all five views; the
    // typed lookups also fail if the view has another class.
    target.btCities = Utils.findRequiredView(source, R.id.btCities, "field 'btCities'");
    target.btCinemas = Utils.findRequiredView(source, R.id.btCinemas, "field 'btCinemas'");
    target.btDates = Utils.findRequiredView(source, R.id.btDates, "field 'btDates'");
    target.rvCinemaSchedules = Utils.findRequiredViewAsType(source, R.id.rvCinemaSchedules, "field 'rvCinemaSchedules'", RecyclerView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCities = null;
    target.btCinemas = null;
    target.btDates = null;
    target.rvCinemaSchedules = null;
    target.mTvError = null;
  }
}
