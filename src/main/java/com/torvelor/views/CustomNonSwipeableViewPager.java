/*
 * Provides a ViewPager whose drag-to-page behaviour can be switched off at runtime. When it is
 * off, both touch hooks return false without calling the pager, so the pager neither intercepts
 * nor consumes gestures.
 */
package com.torvelor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomNonSwipeableViewPager extends ViewPager {

  /**
   * Defaults to true, so paging works until a caller disables it.
   */
  private boolean swipePagingEnabled = true;

  public CustomNonSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (this.swipePagingEnabled) {
      return super.onInterceptTouchEvent(event);
    }

    // Not intercepting lets child views receive the whole gesture.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (this.swipePagingEnabled) {
      return super.onTouchEvent(event);
    }

    // Returning false means the pager does not consume the touch, so a drag does not move pages.
    return false;
  }

  public void setSwipePagingEnabled(boolean swipePagingEnabled) {
    this.swipePagingEnabled = swipePagingEnabled;
  }
}
