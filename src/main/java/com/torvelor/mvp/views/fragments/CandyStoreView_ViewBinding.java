/*
 * Assigns CandyStoreView's three bound views from a source view and fails with an exception naming
 * the field when an id is missing. unbind sets them back to null and throws IllegalStateException
 * when it is called a second time.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class CandyStoreView_ViewBinding implements Unbinder {
  private CandyStoreView target;

  public CandyStoreView_ViewBinding(CandyStoreView target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mCandyRecycler = Utils.findRequiredViewAsType(source, R.id.id_candy_expandable_recycler, "field 'mCandyRecycler'", RecyclerView.class);
    target.candyToreAdsLabel = Utils.findRequiredViewAsType(source, R.id.candystore_ads_label, "field 'candyToreAdsLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CandyStoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.mCandyRecycler = null;
    target.candyToreAdsLabel = null;
  }
}
