/*
 * Glide decoder that reads a whole InputStream into memory and passes it as a ByteBuffer to a GIF
 * decoder it was given. The handles method sniffs the stream header with the supplied parsers and
 * array pool, and it accepts only GIF data when animation is not disabled. decode then buffers the
 * stream through readStream and hands the bytes on, returning null when reading fails.
 */
package gif.decode;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    private final ArrayPool arrayPool;
    private final List<ImageHeaderParser> parsers;
    private final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    /**
     * The whole stream is held in memory before decoding. A read failure gives null instead of
     * throwing.
     */
    public Resource<GifDrawable> decode(InputStream inputStream, int width, int height, Options options) throws IOException {
        byte[] bytes = StreamGifDecoder.readStream(inputStream);
        if (bytes == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        return this.byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    public boolean handles(InputStream inputStream, Options options) throws IOException {
        // When animation is disabled, && short-circuits and the header is never read. Otherwise
        // only streams the parsers identify as GIF are accepted.
        return !options.get(GifOptions.DISABLE_ANIMATION) && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    /**
     * Copies the stream in 16 KB chunks until read returns -1. On IOException it logs a warning
     * when that tag allows it and returns null instead of partial data.
     */
    private static byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
        } catch (IOException ioException) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", ioException);
            }
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }
}
