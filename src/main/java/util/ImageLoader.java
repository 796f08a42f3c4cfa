/*
 * Starts Glide requests bound to the view, either plainly or with a listener that reports
 * failures. Either way, the view receives the image or Glide's own failure handling.
 */
package util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Loads remote images into views through Glide.
 */
public class ImageLoader {

    public static void loadImageNoReport(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * As loadImageNoReport, and a failed load is recorded with Crashlytics.
     */
    public static void loadImageWithReport(ImageView view, String url) {
        Glide.with(view).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Glide may pass a null exception, and then there is nothing to record.
                if (e != null) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Returning false lets Glide continue its normal failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the image on the view itself.
                return false;
            }
        }).into(view);
    }
}
