package app.text.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads '\n'-terminated lines from a byte stream and drops one '\r' directly before each '\n'. All
 * state changes happen under the lock on the source stream.
 */
class LineReader implements Closeable {

    private final InputStream source;
    private final Charset charset;

    private byte[] buffer;
    private int pos;
    /** End of the buffered data; -1 once the end of the input stream has been reached. */
    private int end;

    /**
     * Constructs a new {@code LineReader} with the specified capacity and
     * charset.
     * 
     * @param in the {@code InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param cs the charset used to decode data. Only the supported charset is accepted.
     * @throws IllegalArgumentException if {@code capacity} is negative.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream in, int capacity, Charset cs) {
        if (in == null || cs == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only a charset equal to CollectionRepository2.SUPPORTED_CHARSET is accepted. Any other
        // throws, even if the platform supports it.
        if (!cs.equals(CollectionRepository2.SUPPORTED_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        source = in;
        charset = cs;
        buffer = new byte[capacity];
    }

    /**
     * Constructs a new {@code LineReader} with the default capacity and the
     * specified charset.
     * 
     * @param stream the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only the supported charset is accepted.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    /**
     * Reads bytes from the source stream into the buffer.
     */
    private void fill() throws IOException {
        // This overwrites the whole buffer, so bytes between pos and end must already be consumed
        // or copied out. End of input throws EOFException here; it does not set end to -1.
        int read = source.read(buffer, 0, buffer.length);
        if (read == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = read;
    }

    @Override
    public void close() throws IOException {
        // Uses the same lock as readLine, so close cannot null the buffer in the middle of a read.
        // A second close does nothing.
        synchronized (source) {
            if (buffer != null) {
                buffer = null;
                source.close();
            }
        }
    }

    /**
     * Returns {@code true} if the end of the stream has been reached, {@code
     * false} otherwise.
     */
    public boolean isEof() {
        return end == -1;
    }

    public String readLine() throws IOException {
        synchronized (source) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if necessary.
            if (pos >= end) {
                // pos and end both start at 0, so the first call always fills.
                fill();
            }
            // Search for newline in buffer and if found make and return the line.
            for (int i = pos; i != end; i++) {
                if (buffer[i] == '\n') {
                    // A '\r' is stripped here only when it is in the same buffer as the '\n'. For
                    // example, bytes "ab\r\n" give "ab".
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
            // Did not find a line in the buffer so fill it and read the data into
            // an accumulator.
            ByteArrayOutputStream acc = new ByteArrayOutputStream(80 + end - pos) {
                @Override
                public String toString() {
                    // Strips a trailing '\r' that was copied into the accumulator, either at the
                    // end of an earlier buffer or just before the '\n'.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // The name comes from a loaded Charset, so the lookup is expected to
                        // succeed.
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                // Add remaining line to the accumulator, re-fill the buffer, and
                // look for the separator.
                int unwrote = end - pos;
                acc.write(buffer, pos, unwrote);
                // Set before filling so that, if fill throws EOFException, end stays -1 and isEof
                // returns true. Bytes accumulated for an unterminated last line are not returned.
                end = -1;
                fill();
                for (int i = pos; i != end; i++) {
                    if (buffer[i] == '\n') {
                        // A '\n' at the start of the refilled buffer adds nothing.
                        if (i != pos) { 
                            acc.write(buffer, pos, i - pos); 
                        }
                        pos = i + 1;
                        return acc.toString();
                    }
                }
            }
        }
    }
}
