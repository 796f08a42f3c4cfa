package imageloaders;

import fetchers.UrlStreamFetcher;

import java.io.InputStream;

import loadoptions.LoadOption;
import loadoptions.LoadOptions;

import modelloading.DataLoader;
import modelloading.DataLoaderFactory;
import modelloading.LoaderCache;
import modelloading.LoaderRegistry;
import modelloading.UrlModel;

public class HttpGlideUrlLoader implements DataLoader<UrlModel, InputStream> {

    /**
     * Timeout handed to UrlStreamFetcher; 2500 applies when the options carry no value.
     */
    public static final LoadOption<Integer> TIMEOUT = LoadOption.of(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final LoaderCache<UrlModel, UrlModel> modelCache;

    public HttpGlideUrlLoader(LoaderCache<UrlModel, UrlModel> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public DataLoader.LoadData<InputStream> buildLoadData(UrlModel model, int width, int height, LoadOptions options) {
        // Reuse a cached model instance when one is present, otherwise cache this one.
        LoaderCache<UrlModel, UrlModel> cache = modelCache;
        if (cache != null) {
            // Width and height are always 0, so one entry serves every requested size of a model.
            UrlModel cached = cache.get(model, 0, 0);
            if (cached == null) {
                // The first model seen is stored, and later equal models are replaced by that
                // instance.
                cache.put(model, 0, 0, model);
            } else {
                model = cached;
            }
        }

        int timeout = options.get(TIMEOUT);
        return new DataLoader.LoadData<>(model, new UrlStreamFetcher(model, timeout));
    }

    @Override
    public boolean handles(UrlModel model) {
        return true;
    }

    public static class Factory implements DataLoaderFactory<UrlModel, InputStream> {
        /**
         * One cache, sized 500, per factory, shared by every loader that factory builds.
         */
        private final LoaderCache<UrlModel, UrlModel> modelCache = new LoaderCache<>(500);

        @Override
        public DataLoader<UrlModel, InputStream> build(LoaderRegistry multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

    }
}
