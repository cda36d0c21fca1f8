package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an InputStream into a Bitmap by reading the whole stream into a ByteBuffer and handing
 * an ImageDecoder source for it to Glide's BitmapImageDecoderResourceDecoder. The requested size
 * and options are passed through unchanged.
 */
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final BitmapImageDecoderResourceDecoder decoder;
    public StreamBitmapDecoder() {
        decoder = new BitmapImageDecoderResourceDecoder();
    }

    public Resource<Bitmap> decode(InputStream inputStream, int outWidth,
                                int outHeight, Options options) throws IOException {
        // The entire stream is loaded into memory before decoding starts, and a failed read
        // surfaces as IOException.
        final ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream));
        return decoder.decode(source, outWidth, outHeight, options);
    }

    public boolean handles(InputStream source, Options options) {
        // Accepts every stream without checking its format.
        return true;
    }
}
