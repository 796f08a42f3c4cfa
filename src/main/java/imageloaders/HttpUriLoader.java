package imageloaders;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import loadoptions.LoadOptions;

import modelloading.DataLoader;
import modelloading.DataLoaderFactory;
import modelloading.LoaderRegistry;
import modelloading.UrlModel;

public class HttpUriLoader implements DataLoader<Uri, InputStream> {

    private static final Set<String> HTTP_SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    private final DataLoader<UrlModel, InputStream> urlLoader;

    public HttpUriLoader(DataLoader<UrlModel, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public DataLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        // The request is built by whichever UrlModel loader the registry supplied.
        return urlLoader.buildLoadData(new UrlModel(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // Only "http" and "https" match, case-sensitively; a null scheme is not contained.
        return HTTP_SCHEMES.contains(uri.getScheme());
    }

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            // The UrlModel loader is looked up once, when this loader is built.
            return new HttpUriLoader(
                    multiFactory.loaderFor(UrlModel.class, InputStream.class)
            );
        }

    }
}
