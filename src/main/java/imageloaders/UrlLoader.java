package imageloaders;

import java.io.InputStream;
import java.net.URL;

import loadoptions.LoadOptions;

import modelloading.DataLoader;
import modelloading.DataLoaderFactory;
import modelloading.LoaderRegistry;
import modelloading.UrlModel;

public class UrlLoader implements DataLoader<URL, InputStream> {

    private final DataLoader<UrlModel, InputStream> urlLoader;

    public UrlLoader(DataLoader<UrlModel, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public DataLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, LoadOptions options) {
        // Wraps the URL in a UrlModel and hands size and options to the registry-supplied loader.
        return urlLoader.buildLoadData(new UrlModel(url), width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Accepts every URL, whatever its scheme.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from {@link URL}s.
     */
    public static class Factory implements DataLoaderFactory<URL, InputStream> {

        @Override
        public DataLoader<URL, InputStream> build(LoaderRegistry multiFactory) {
            // The delegate is resolved from the registry once per build.
            return new UrlLoader(multiFactory.loaderFor(UrlModel.class, InputStream.class));
        }
    }
}
