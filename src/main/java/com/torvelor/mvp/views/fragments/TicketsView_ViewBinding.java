/*
 * Binds the tab layout, pager and advertisement label of a TicketsView by id. Each lookup throws
 * if the layout lacks that view or the view has another type. unbind() nulls the three fields and
 * throws if it is called again.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.google.android.material.tabs.TabLayout;

public class TicketsView_ViewBinding implements Unbinder {
  private TicketsView target;

  public TicketsView_ViewBinding(TicketsView target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutTicketSelection, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pagerTicketSelection, "field 'mPager'", ViewPager.class);
    target.ticketsLabel = Utils.findRequiredViewAsType(source, R.id.tickets_ads_label, "field 'ticketsLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
    target.ticketsLabel = null;
  }
}
