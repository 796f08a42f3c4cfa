package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a drawable resource with a colour resource:
 * withContext(context).withDrawable(id).withColor(colorId).tint().get().
 * The tinted drawable is a mutated copy, so other users of the resource keep its colours.
 */
public class DrawableBuilder {

    private final Context mContext;
    private Drawable mDrawable;
    private int mColorRes;

    private DrawableBuilder(Context context) {
        mContext = context;
    }

    public static DrawableBuilder withContext(Context context) {
        return new DrawableBuilder(context);
    }

    public DrawableBuilder withDrawable(int drawableRes) {
        mDrawable = ContextCompat.getDrawable(mContext, drawableRes);
        return this;
    }

    public DrawableBuilder withColor(int colorRes) {
        mColorRes = colorRes;
        return this;
    }

    public DrawableBuilder tint() {
        mDrawable = DrawableCompat.wrap(mDrawable.mutate());
        DrawableCompat.setTint(mDrawable, ContextCompat.getColor(mContext, mColorRes));
        return this;
    }

    public Drawable get() {
        return mDrawable;
    }
}
