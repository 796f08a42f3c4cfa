/*
 * Binds HomeView's pager and indicator by id, failing if either is missing or of the wrong class,
 * and nulls both on unbind, which throws if called a second time.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeView_ViewBinding implements Unbinder {
  private HomeView target;

  public HomeView_ViewBinding(HomeView homeView, View source) {
    this.target = homeView;

    homeView.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    homeView.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    HomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these two fields are cleared; loggedPositions in HomeView is left as it is.
    target.mPager = null;
    target.mIndicator = null;
  }
}
