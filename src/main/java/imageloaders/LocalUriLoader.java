package imageloaders;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import loadoptions.LoadOptions;

import mediastore.MediaStoreUris;
import mediastore.ThumbnailFetcher;

import modelloading.DataLoader;
import modelloading.DataLoaderFactory;
import modelloading.LoaderRegistry;

import signatures.SourceKey;

public class LocalUriLoader implements DataLoader<Uri, InputStream> {
    private final Context context;

    public LocalUriLoader(Context context) {
        // Keeps the application context so a shorter-lived context passed in is not retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public DataLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        // Returns null, producing no load, unless the size passes the thumbnail check.
        return MediaStoreUris.isThumbnailSize(width, height)
                ? new DataLoader.LoadData<>(new SourceKey(uri), ThumbnailFetcher.forImages(context, uri)) : null;
    }

    @Override
    public boolean handles(Uri uri) {
        // Accepts only URIs that pass the image check, whatever the requested size.
        return MediaStoreUris.isImageUri(uri);
    }

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new LocalUriLoader(context);
        }
    }
}
