/*
 * Binds the scanner screen's container, close button and tutorial overlay to a ScannerView, and
 * wires the close button to onBtnCloseClick. The bound click view is kept so that unbind() can
 * detach its listener before the base class unbinds.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class ScannerView_ViewBinding extends BaseActivityView_ViewBinding {
  private ScannerView target;

  /**
   * Holds the close button so that unbind() can remove its listener. Otherwise the listener would
   * keep a reference to the target after unbinding.
   */
  private View view7f090080;

  public ScannerView_ViewBinding(final ScannerView target, View source) {
    super(target, source);

    this.target = target;

    target.flaContainer = Utils.findRequiredViewAsType(source, R.id.flaContainer, "field 'flaContainer'", ViewGroup.class);
    View view;
    // A single lookup serves both the closeInfoBtn field and the click method, so the view is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.btnCloseInfoLayout, "field 'closeInfoBtn' and method 'onBtnCloseClick'");
    target.closeInfoBtn = Utils.castView(view, R.id.btnCloseInfoLayout, "field 'closeInfoBtn'", ImageView.class);
    view7f090080 = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap runs onBtnCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClick();
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flaContainer = null;
    target.closeInfoBtn = null;
    target.infoLayout = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the released ScannerView.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;

    super.unbind();
  }
}
