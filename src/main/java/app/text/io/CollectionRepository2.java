package app.text.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset that {@link LineReader} reads: its lines are US-ASCII text.
 */
final class CollectionRepository2 {
    static final Charset SUPPORTED_CHARSET = StandardCharsets.US_ASCII;

    private CollectionRepository2() {}
}
