package gif.decode;

public final class GifOptions {
    public static final i1.i_2<i1.b_2> DECODE_FORMAT = i1.i_2.f("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", i1.b_2.p);
    /**
     * Defaults to false. When true, StreamGifDecoder declines every stream.
     */
    public static final i1.i_2<Boolean> DISABLE_ANIMATION = i1.i_2.f("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
