/*
 * Looks up the logo image, the selection marker and the title text of a cinema filter row by
 * resource id and stores them in the holder's fields. unbind later clears those fields and the
 * stored holder again.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class MultiselectionFilterAdapter$CinemaHolder_ViewBinding implements Unbinder {
  private MultiselectionFilterAdapter.CinemaHolder target;

  @UiThread
  public MultiselectionFilterAdapter$CinemaHolder_ViewBinding(MultiselectionFilterAdapter.CinemaHolder target,
      View source) {
    this.target = target;

    target.ivCinemaLogo = Utils.findRequiredViewAsType(source, R.id.ivCinemaLogo, "field 'ivCinemaLogo'", ImageView.class);
    target.vSelected = Utils.findRequiredView(source, R.id.vSelected, "field 'vSelected'");
    target.mTvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tvFilterTitle, "field 'mTvFilterTitle'", MontserratTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiselectionFilterAdapter.CinemaHolder target = this.target;
    // The stored target is cleared before the fields, so a second unbind finds null here and
    // throws; each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCinemaLogo = null;
    target.vSelected = null;
    target.mTvFilterTitle = null;
  }
}
