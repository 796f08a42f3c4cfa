package gif.decode;

import android.util.Log;

import i1.k_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import l1.u_2;

public class StreamGifDecoder implements k_2<InputStream, GifDrawable> {
    private final m1.b_2 arrayPool;
    private final List<i1.f_2> parsers;
    private final k_2<ByteBuffer, GifDrawable> byteBufferDecoder;

    public StreamGifDecoder(List<i1.f_2> parsers, k_2<ByteBuffer, GifDrawable> byteBufferDecoder, m1.b_2 arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    public u_2<GifDrawable> a(InputStream inputStream, int width, int height, i1.j_2 options) throws IOException {
        // Reads the whole stream into memory. A null result means reading failed, and the decode
        // then returns null instead of throwing.
        byte[] bytes = StreamGifDecoder.readStream(inputStream);
        if (bytes == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        return this.byteBufferDecoder.a(byteBuffer, width, height, options);
    }

    public boolean b(InputStream inputStream, i1.j_2 options) throws IOException {
        // The option is checked first, so the stream is only inspected when animation is enabled.
        // Otherwise the parsers must report GIF.
        return !options.c(GifOptions.DISABLE_ANIMATION) && i1.g_2.b(this.parsers, inputStream, this.arrayPool) == i1.f_2.a_2.GIF;
    }

    private static byte[] readStream(InputStream inputStream) {
        // 16 KB is both the initial capacity and the chunk size. The output grows as needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
        } catch (IOException ioException) {
            // Level 5 is Log.WARN, so this logs only when warnings are enabled for this tag.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", ioException);
            }
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }
}
