package imageloaders;

import android.content.Context;
import android.net.Uri;

import decoders.VideoFrameDecoder;

import java.io.InputStream;

import loadoptions.LoadOptions;

import mediastore.MediaStoreUris;
import mediastore.ThumbnailFetcher;

import modelloading.DataLoader;
import modelloading.DataLoaderFactory;
import modelloading.LoaderRegistry;

import signatures.SourceKey;

public class MediaStoreVideoLoader implements DataLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreVideoLoader(Context context) {
        // Application context only, so a shorter-lived context passed in is not kept.
        this.context = context.getApplicationContext();
    }

    // True only when the frame time option is set to -1.
    private boolean hasFrameOption(LoadOptions options) {
        Long frameTimeUs = options.get(VideoFrameDecoder.FRAME_TIME);
        // Null is checked first because an absent option would otherwise fail on unboxing.
        return frameTimeUs != null && frameTimeUs == -1;
    }

    @Override
    public DataLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        // Both the size check and the -1 frame time must pass; otherwise no load data is produced.
        if (!MediaStoreUris.isThumbnailSize(width, height) || !hasFrameOption(options)) {
            return null;
        }
        return new DataLoader.LoadData<>(new SourceKey(uri), ThumbnailFetcher.forVideos(context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        // Claims matching video URIs; size and frame option are filtered later in buildLoadData.
        return MediaStoreUris.isVideoUri(uri);
    }

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new MediaStoreVideoLoader(context);
        }
    }
}
