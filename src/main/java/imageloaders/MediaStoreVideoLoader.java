/*
 * Loads thumbnail streams for MediaStore video Uris through ThumbFetcher, keyed by the Uri. It
 * answers only when the requested size is thumbnail size and the TARGET_FRAME option holds -1; any
 * other size or frame time gets null.
 */
package imageloaders;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

public class MediaStoreVideoLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreVideoLoader(Context context) {
        // Keeps the application context rather than the context it was given.
        this.context = context.getApplicationContext();
    }

    // True only when the frame time option is set to -1.
    private boolean hasFrameOption(Options options) {
        Long frameTimeUs = options.get(VideoDecoder.TARGET_FRAME);
        // A missing option gives null, which fails this check.
        return frameTimeUs != null && frameTimeUs == -1;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both conditions must hold; a request for a specific frame time gets no load data from
        // this loader.
        if (!MediaStoreUtil.isThumbnailSize(width, height) || !hasFrameOption(options)) {
            return null;
        }
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
