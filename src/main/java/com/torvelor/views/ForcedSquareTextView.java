/*
 * Makes a Lato-styled text view measure itself square by copying its measured width into its
 * height.
 */
package com.torvelor.views;

import android.content.Context;
import android.util.AttributeSet;

public class ForcedSquareTextView extends LatoTextView {

  public ForcedSquareTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // For example, a 90 by 30 measurement becomes 90 by 90, so the extra height is space below the
    // text.
    int measuredWidth = getMeasuredWidth();

    setMeasuredDimension(measuredWidth, measuredWidth);
  }
}
