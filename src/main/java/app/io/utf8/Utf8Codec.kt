/*
 * Validates UTF-8 bytes while counting how many UTF-16 chars the first codePointLimit code points
 * need, and parses single hex digits. decodeUtf8Prefix decodes one code point per step and rejects
 * overlong forms, surrogates, values past U+10FFFF and the characters isValidScalarValue refuses.
 * Every such rejection yields -1 unless the limit had already been reached, in which case the
 * count so far is returned.
 */
package app.io.utf8

import Hh.e_2
import Hh.h_2

object Utf8Codec {

    val hexDigitChars: CharArray = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f',
    )

    /**
     * Returns -1 for invalid input met before the limit; a negative limit is never reached, so the
     * whole array is counted.
     */
    fun utf8PrefixLength(bytes: ByteArray, limit: Int): Int = decodeUtf8Prefix(bytes, limit)

    fun hexDigitToInt(c: Char): Int = parseHexDigit(c)

    /**
     * A zero limit returns 0 at the first byte. Code points at or above 0x10000 count as two
     * chars, since UTF-16 needs a surrogate pair for them.
     */
    private fun decodeUtf8Prefix(utf8: ByteArray, codePointLimit: Int): Int {
        val size = utf8.size
        var index = 0
        var charCount = 0
        var consumed = 0

        while (index < size) {
            val first = utf8[index].toInt()

            // Non-negative bytes are single-byte ASCII; the inner loop consumes the rest of an
            // ASCII run without going back through the lead-byte branches.
            if (first >= 0) {
                if (consumed == codePointLimit) return charCount
                consumed++
                if (!isValidScalarValue(first)) return -1
                charCount += if (first < 0x10000) 1 else 2
                index++
                while (index < size && utf8[index] >= 0) {
                    val next = utf8[index++].toInt()
                    if (consumed == codePointLimit) return charCount
                    consumed++
                    if (!isValidScalarValue(next)) return -1
                    charCount += if (next < 0x10000) 1 else 2
                }
            } else if (first shr 5 == -2) {
                if (index + 2 > size) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                val second = utf8[index + 1].toInt()
                if ((second and 0xc0) != 0x80) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                // Example: C3 A9 decodes to 0xE9, one char; any result below 0x80 is an overlong
                // encoding and is rejected.
                val scalar = (first shl 6) xor second xor 0x0f80
                if (scalar < 0x80) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                if (consumed == codePointLimit) return charCount
                consumed++
                if (!isValidScalarValue(scalar)) return -1
                charCount += if (scalar < 0x10000) 1 else 2
                index += 2
            } else if (first shr 4 == -2) {
                if (index + 3 > size) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                val second = utf8[index + 1].toInt()
                if ((second and 0xc0) != 0x80) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                val third = utf8[index + 2].toInt()
                if ((third and 0xc0) != 0x80) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                val scalar = (first shl 12) xor ((second shl 6) xor third xor 0xfffe1f80.toInt())
                if (scalar < 0x0800) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                // Surrogate code points are refused even when their three-byte encoding is well
                // formed.
                if (scalar in 0xd800..0xdfff) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                if (consumed == codePointLimit) return charCount
                consumed++
                if (!isValidScalarValue(scalar)) return -1
                charCount += if (scalar < 0x10000) 1 else 2
                index += 3
            } else if (first shr 3 == -2) {
                if (index + 4 > size) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                val second = utf8[index + 1].toInt()
                if ((second and 0xc0) != 0x80) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                val third = utf8[index + 2].toInt()
                if ((third and 0xc0) != 0x80) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                val fourth = utf8[index + 3].toInt()
                if ((fourth and 0xc0) != 0x80) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                // Example: F0 9F 98 80 decodes to U+1F600, which counts as two chars.
                val scalar = (first shl 18) xor
                    (second shl 12) xor
                    (third shl 6) xor
                    fourth xor
                    0x381f80
                if (scalar > 0x10ffff) {
                    return if (consumed == codePointLimit) charCount else -1
                }
                if (scalar in 0xd800..0xdfff) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                // Values below 0x10000 are overlong four-byte forms.
                if (scalar < 0x010000) {
                    return if (consumed == codePointLimit) charCount else -1
                }

                if (consumed == codePointLimit) return charCount
                consumed++
                if (!isValidScalarValue(scalar)) return -1
                charCount += if (scalar < 0x10000) 1 else 2
                index += 4
            } else {
                // Reached for a continuation byte or any other invalid byte where a code point
                // should start.
                return if (consumed == codePointLimit) charCount else -1
            }
        }

        return charCount
    }

    // Control characters other than '\n' and '\r', and U+FFFD, are rejected.
    private fun isValidScalarValue(codePoint: Int): Boolean =
        !(codePoint != 10 && codePoint != 13 && (codePoint in 0..31 || codePoint in 127..159) || codePoint == 65533)

    fun h_2.copyToBuffer(
        buf: e_2,
        offset: Int,
        byteCount: Int,
    ) {
        buf.V0(l(), offset, byteCount)
    }

    /**
     * Accepts both letter cases, so 'B' and 'b' both give 11; any other character throws
     * IllegalArgumentException.
     */
    private fun parseHexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c.code - 'a'.code + 10
        in 'A'..'F' -> c.code - 'A'.code + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
