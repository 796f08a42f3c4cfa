/*
 * Provides a ViewPager whose touch scrolling can be turned off. The flag is stored inverted, and
 * both touch hooks short-circuit before reaching the pager when it is set.
 */
package com.torvelor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

  private boolean scrollDisabled = false;

  public CustomViewPager(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // The && skips the super call when disabled, so the pager never starts tracking the drag.
    return !scrollDisabled && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return !scrollDisabled && super.onTouchEvent(event);
  }

  public void setEnableScroll(boolean enabled) {
    // Stored as the inverse: setEnableScroll(false) sets scrollDisabled to true.
    this.scrollDisabled = !enabled;
  }
}
