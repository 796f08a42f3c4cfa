/*
 * Wires a SeatSelectionView to its layout. The constructor stores five views by id, sends clicks
 * on the minimap button to onMiniMapFabClick and sends clicks on the tutorial close icon to
 * onClickLayoutGif. unbind() nulls the fields and detaches both listeners. Only this binding holds
 * the close icon; the target does not. A second unbind() throws IllegalStateException.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class SeatSelectionView_ViewBinding implements Unbinder {
  private SeatSelectionView target;

  private View view2131296646;

  private View view2131296756;

  public SeatSelectionView_ViewBinding(final SeatSelectionView target, View source) {
    this.target = target;

    View view;
    target.mMiniMap = Utils.findRequiredView(source, R.id.minimap, "field 'mMiniMap'");
    // One lookup serves both the field and the click handler. If the id is missing, the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.fab_zoom_minimap, "field 'fabZoomMiniMap' and method 'onMiniMapFabClick'");
    target.fabZoomMiniMap = view;
    view2131296646 = view;
    // The debouncing listener drops clicks that come in rapid succession, so a quick double tap
    // resets the zoom once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiniMapFabClick();
      }
    });
    target.flaZoomTutorial = Utils.findRequiredView(source, R.id.fla_zoom_tutorial, "field 'flaZoomTutorial'");
    target.rlaContent = Utils.findRequiredViewAsType(source, R.id.rlaContent, "field 'rlaContent'", RelativeLayout.class);
    target.txtSeatsAds = Utils.findRequiredViewAsType(source, R.id.seats_ads_label, "field 'txtSeatsAds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iviClose, "method 'onClickLayoutGif'");
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutGif();
      }
    });
  }

  @Override
  public void unbind() {
    SeatSelectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMiniMap = null;
    target.fabZoomMiniMap = null;
    target.flaZoomTutorial = null;
    target.rlaContent = null;
    target.txtSeatsAds = null;

    // Detaching the listeners keeps later clicks from reaching the released view holder, whose
    // fields are now null.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
