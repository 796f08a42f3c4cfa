/*
 * Makes an image view measure itself square, with its height forced to equal its measured width.
 */
package com.torvelor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ForcedSquareImageView extends ImageView {

  public ForcedSquareImageView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Width comes from the normal measure pass; for example, a 120 by 80 result becomes 120 by
    // 120, whatever the height spec asked for.
    int measuredWidth = getMeasuredWidth();

    setMeasuredDimension(measuredWidth, measuredWidth);
  }
}
