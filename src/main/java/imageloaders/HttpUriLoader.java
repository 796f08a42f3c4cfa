/*
 * Lets Glide load http and https Uris. Each Uri is turned into a GlideUrl built from its string
 * form and passed, with size and options unchanged, to the GlideUrl loader the registry supplies.
 */
package imageloaders;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

public class HttpUriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Scheme matching is exact, so only lowercase scheme names are accepted.
     */
    private static final Set<String> HTTP_SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // The request is built by whichever GlideUrl loader the registry supplied.
        return urlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // A Uri with no scheme gives null, which the set does not contain, so such a Uri is
        // rejected.
        return HTTP_SCHEMES.contains(uri.getScheme());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The GlideUrl loader is looked up once, when this loader is built.
            return new HttpUriLoader(
                    multiFactory.build(GlideUrl.class, InputStream.class)
            );
        }

        @Override
        public void teardown() {
        }

    }
}
