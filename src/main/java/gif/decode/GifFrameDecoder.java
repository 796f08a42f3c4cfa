/*
 * Glide decoder that turns a GifDecoder into its next frame as a single Bitmap.
 */
package gif.decode;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class GifFrameDecoder
        implements ResourceDecoder<GifDecoder, Bitmap> {
    private final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(GifDecoder source, int width, int height, Options options) {
        // Each call advances the source by one frame. The requested size and options are ignored,
        // and the bitmap is wrapped so it goes back to the pool when released.
        return BitmapResource.obtain(source.getNextFrame(), this.bitmapPool);
    }

    /**
     * Accepts every source without checking it.
     */
    public boolean handles(GifDecoder source, Options options) {
        return true;
    }
}
