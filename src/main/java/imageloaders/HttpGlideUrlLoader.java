/*
 * A Glide model loader that fetches a GlideUrl over HTTP as an InputStream through HttpUrlFetcher,
 * with a timeout taken from the request options. Its Factory owns one ModelCache of up to 500
 * entries, shared by every loader it builds, so equal URLs map to one GlideUrl instance.
 */
package imageloaders;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Timeout handed to HttpUrlFetcher; 2500 applies when the options carry no value.
     */
    public static final Option<Integer> TIMEOUT = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Reuse a cached model instance when one is present, otherwise cache this one.
        ModelCache<GlideUrl, GlideUrl> cache = modelCache;
        if (cache != null) {
            GlideUrl cached = cache.get(model, 0, 0);
            if (cached == null) {
                // The cache key ignores size (both values are 0), so one entry serves every
                // requested width and height.
                cache.put(model, 0, 0, model);
            } else {
                model = cached;
            }
        }

        int timeout = options.get(TIMEOUT);
        // The model is also the cache key for this load, and the fetcher uses the cached instance
        // when one existed.
        return new ModelLoader.LoadData<>(model, new HttpUrlFetcher(model, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl is accepted; this loader does no scheme check.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        /**
         * Nothing is released here, so the shared cache lives as long as the factory.
         */
        @Override
        public void teardown() {
        }

    }
}
