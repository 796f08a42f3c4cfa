/*
 * Reserves space below each row in getItemOffsets and paints the divider into that space in
 * onDraw. Both use height() and isLast, so the gap and the drawing stay the same size and skip the
 * same row.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under every row of a list but the last, across the row's width.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerDecoration(Context context, Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!isLast(view, parent, state)) {
            // Only the bottom inset is set, so the gap sits between a row and the row after it.
            outRect.set(0, 0, 0, height());
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY makes the divider follow a row while item animations move it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(child.getLeft(), top, child.getRight(), top + height());
            mDivider.draw(canvas);
        }
    }

    /**
     * A drawable without an intrinsic height, such as a colour, is drawn one pixel high.
     */
    private int height() {
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the view's adapter position with the current item count, so once an item is
        // appended the former last row gets its divider on the next layout.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
