/*
 * Fills a FilterAdapter.SimpleHolder's name, province and favourite icon fields from its row view
 * by id, throwing through ButterKnife's Utils if any view is missing or of the wrong type. unbind
 * later clears them so the holder no longer references the views.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class FilterAdapter$SimpleHolder_ViewBinding implements Unbinder {
  private FilterAdapter.SimpleHolder target;

  public FilterAdapter$SimpleHolder_ViewBinding(FilterAdapter.SimpleHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'mName'", MontserratTextView.class);
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.tvFilterProvince, "field 'mProvince'", MontserratTextView.class);
    target.mIvFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'mIvFavorite'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.SimpleHolder target = this.target;
    // Because target was nulled by the first call, repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mProvince = null;
    target.mIvFavorite = null;
  }
}
