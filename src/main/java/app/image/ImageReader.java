/*
 * Presents one image source behind a common interface for decoding a Bitmap and reading header
 * orientation and type. Three readers wrap a byte buffer, an input stream or a parcel file
 * descriptor, and each takes header parsers and an array pool. Every read starts the source over
 * first, so a caller can check the type, then the orientation, then decode the same data in any
 * order. Only the stream reader does work in close.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import I4.ByteBufferUtil;
import I4.Preconditions;
import p4.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

interface ImageReader {
    Bitmap decode(BitmapFactory.Options options);

    void close();

    /**
     * Both header reads throw IOException when the source cannot be read.
     */
    int getImageOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    /**
     * Holds the caller's buffer directly; close has nothing to release.
     */
    final class ByteBufferImageReader implements ImageReader {
        private final ByteBuffer byteBuffer;
        private final List<ImageHeaderParser> parsers;
        private final ArrayPool arrayPool;

        ByteBufferImageReader(ByteBuffer byteBuffer, List<ImageHeaderParser> parsers,
                ArrayPool arrayPool) {
            this.byteBuffer = byteBuffer;
            this.parsers = parsers;
            this.arrayPool = arrayPool;
        }

        /**
         * Makes a fresh stream over the buffer after passing it through ByteBufferUtil.rewind, so
         * decode reads from the same start that header parsing used.
         */
        private InputStream openStream() {
            return ByteBufferUtil.toStream(ByteBufferUtil.rewind(byteBuffer));
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            return BitmapFactory.decodeStream(openStream(), null, options);
        }

        @Override
        public void close() {
            /* do nothing */
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, ByteBufferUtil.rewind(byteBuffer), arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            // Unlike the orientation read, the type read passes no array pool.
            return ImageHeaderParserUtils.getType(parsers, ByteBufferUtil.rewind(byteBuffer));
        }
    }

    final class StreamImageReader implements ImageReader {
        private final InputStreamRewinder stream;
        private final ArrayPool arrayPool;
        private final List<ImageHeaderParser> parsers;

        /**
         * Parsers and pool are checked for null first. The stream is then wrapped in an
         * InputStreamRewinder backed by the pool so it can be reset for each later read.
         */
        StreamImageReader(
                InputStream is,
                List<ImageHeaderParser> parsers,
                ArrayPool arrayPool) {
            this.arrayPool = Preconditions.checkNotNull(arrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            stream = new InputStreamRewinder(is, arrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            // Rewinding before decoding matters: without it, BitmapFactory would begin after the
            // bytes that header parsing had already consumed.
            return BitmapFactory.decodeStream(stream.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Of the three readers, only this one's close does any work.
            stream.c();
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, stream.rewindAndGet(), arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, stream.rewindAndGet(), arrayPool);
        }
    }

    final class ParcelFileDescriptorImageReader implements ImageReader {
        private final ArrayPool arrayPool;
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        ParcelFileDescriptorImageReader(
                ParcelFileDescriptor parcelFileDescriptor,
                List<ImageHeaderParser> parsers,
                ArrayPool arrayPool) {
            this.arrayPool = Preconditions.checkNotNull(arrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            // Decodes straight from the underlying FileDescriptor after rewinding it to the start.
            return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public void close() {
            /* do nothing */
        }

        @Override
        public int getImageOrientation() throws IOException {
            // Passes the rewinder itself rather than a stream, so ImageHeaderParserUtils handles
            // repositioning for the header read.
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder, arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewinder, arrayPool);
        }
    }
}
