/*
 * Small display helpers that read metrics from the application singleton's resources, plus a count
 * of the non-null entries in a drawable array.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.torvelor.base.BaseApplication;

public class DisplayUtils {

    public static int countNonNull(Drawable[] drawables) {
        int count = 0;
        for (int i = 0; i < drawables.length; i++)
        {
            count += drawables[i] != null ? 1 : 0;
        }
        return count;
    }

    /**
     * The float result is truncated by the cast, so 3 dp at density 1.5 gives 4.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

}
