/*
 * Decodes Bitmaps from ParcelFileDescriptors by delegating to a Downsampler. handles first applies
 * a device check and then asks the Downsampler whether it can take the descriptor. On devices
 * whose manufacturer is Huawei or Honor, the check also limits the file size; on all other devices
 * only the Downsampler decides.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

/**
 * Decodes {@link Bitmap}s from {@link ParcelFileDescriptor}s using {@link Downsampler}.
 */
public final class ParcelFileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor,Bitmap> {
    private final Downsampler downsampler;

    public ParcelFileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }
    public Resource<Bitmap> decode(
            ParcelFileDescriptor source,
            int width,
            int height,
            Options options)
            throws IOException {
        // decode repeats neither the manufacturer check nor the size check.
        return downsampler.decode(source, width, height, options);
    }

    public boolean handles(
            ParcelFileDescriptor source, Options options) {
        return isSafeToDecode(source) && downsampler.handles(source);
    }

    private boolean isSafeToDecode(ParcelFileDescriptor source) {
        String manufacturer = Build.MANUFACTURER;
        // The case-insensitive comparison matches "huawei" or "Honor" as well, and every other
        // manufacturer returns early without reading the file size.
        if (!"HUAWEI".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer)) {
            return true;
        }

        // getStatSize returns bytes, or -1 when the size is unknown, which passes the limit. The
        // limit works out to 536,870,912, which still fits in an int.
        long byteCount = source.getStatSize();
        // On Huawei and Honor devices only files of up to 512 MiB are decoded this way.
        return byteCount <= 512 * 1024 * 1024;
    }
}
