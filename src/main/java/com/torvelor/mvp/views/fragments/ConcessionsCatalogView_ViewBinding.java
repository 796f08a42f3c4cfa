/*
 * Wires a ConcessionsCatalogView's empty-state text, catalog list and ads label to views found in
 * a given root view, and clears those fields again on unbind. The constructor must run before
 * unbind, and unbind works only once.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class ConcessionsCatalogView_ViewBinding implements Unbinder {
  private ConcessionsCatalogView target;

  public ConcessionsCatalogView_ViewBinding(ConcessionsCatalogView target, View source) {
    this.target = target;

    // ButterKnife bindings
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mCandyRecycler = Utils.findRequiredViewAsType(source, R.id.id_candy_expandable_recycler, "field 'mCandyRecycler'", RecyclerView.class);
    target.candyToreAdsLabel = Utils.findRequiredViewAsType(source, R.id.candystore_ads_label, "field 'candyToreAdsLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ConcessionsCatalogView target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ButterKnife unbindings
    target.tvEmpty = null;
    target.mCandyRecycler = null;
    target.candyToreAdsLabel = null;
  }
}
