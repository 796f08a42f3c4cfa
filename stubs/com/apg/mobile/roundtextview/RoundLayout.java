// Stand-in for round-textview's RoundLayout (not served here): a plain FrameLayout whose background takes the given colour.
package com.apg.mobile.roundtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundLayout extends FrameLayout {

    public RoundLayout(Context context) {
        super(context);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
