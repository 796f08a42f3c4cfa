/*
 * Binds the ad screen's background image, skip label and progress bar to a ShowAdvertisingView and
 * clears them on unbind. No click listeners are bound here, because the view wires its skip
 * listener itself.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class ShowAdvertisingView_ViewBinding extends BaseActivityView_ViewBinding {
  private ShowAdvertisingView target;

  public ShowAdvertisingView_ViewBinding(ShowAdvertisingView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup checks the id and the widget type. The constructor fails if the layout lacks any
    // of these three views.
    target.imgMovieBackground = Utils.findRequiredViewAsType(source, R.id.imageView_movie_background, "field 'imgMovieBackground'", ImageView.class);
    target.tviOption2 = Utils.findRequiredViewAsType(source, R.id.tviOption2, "field 'tviOption2'", TextView.class);
    target.pb_advertising = Utils.findRequiredViewAsType(source, R.id.pb_advertising, "field 'pb_advertising'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShowAdvertisingView target = this.target;
    // The target is cleared first, so a repeated unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMovieBackground = null;
    target.tviOption2 = null;
    target.pb_advertising = null;

    // The base class unbinds last, after this class's fields are nulled.
    super.unbind();
  }
}
