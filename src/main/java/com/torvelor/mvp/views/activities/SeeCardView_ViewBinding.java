/*
 * Binds the membership card screen's text, layout and QR views to a SeeCardView, and routes the
 * close button to onNextClick. The close button is held only for its click listener, which
 * unbind() removes after clearing the six fields and before the base class unbinds.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class SeeCardView_ViewBinding extends BaseActivityView_ViewBinding {
  private SeeCardView target;

  /**
   * Keeps the close button, which has no matching field, so that unbind() can still detach its
   * click listener.
   */
  private View view7f090095;

  public SeeCardView_ViewBinding(final SeeCardView target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup checks both the id and the widget class. A layout that lacks any of
    // these ids or types fails here rather than producing null fields later.
    target.mCodeCard = Utils.findRequiredViewAsType(source, R.id.mCodeCard, "field 'mCodeCard'", TextView.class);
    target.mNameCard = Utils.findRequiredViewAsType(source, R.id.mNameCard, "field 'mNameCard'", TextView.class);
    target.mImgCard = Utils.findRequiredViewAsType(source, R.id.imgCard, "field 'mImgCard'", RelativeLayout.class);
    target.mInformation = Utils.findRequiredViewAsType(source, R.id.lyInformation, "field 'mInformation'", LinearLayout.class);
    target.mInformationQr = Utils.findRequiredViewAsType(source, R.id.lyInformationQr, "field 'mInformationQr'", RelativeLayout.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.button_qr, "field 'mQRCode'", ImageView.class);
    View view;
    // button_close is bound only to a method, so the view is looked up but never stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onNextClick'");
    view7f090095 = view;
    // Because the listener is debounced, repeated quick taps finish the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    SeeCardView target = this.target;
    // A second unbind() throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeCard = null;
    target.mNameCard = null;
    target.mImgCard = null;
    target.mInformation = null;
    target.mInformationQr = null;
    target.mQRCode = null;

    // The listener is removed first so that the button no longer references the released
    // SeeCardView.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;

    super.unbind();
  }
}
