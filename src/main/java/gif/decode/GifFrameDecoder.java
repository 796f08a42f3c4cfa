package gif.decode;

import android.graphics.Bitmap;

import i1.k_2;

import l1.u_2;

public final class GifFrameDecoder
        implements k_2<h1.a_2, Bitmap> {
    private final m1.e_2 bitmapPool;

    public GifFrameDecoder(m1.e_2 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public u_2<Bitmap> a(h1.a_2 source, int width, int height, i1.j_2 options) {
        // The requested width, height and options are not used.
        return t1.d_2.f(source.b(), this.bitmapPool);
    }

    /**
     * Always true, so every source is accepted whatever the options.
     */
    public boolean b(h1.a_2 source, i1.j_2 options) {
        return true;
    }
}
