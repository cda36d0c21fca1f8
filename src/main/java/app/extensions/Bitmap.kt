/*
 * Encodes a bitmap into an in-memory JPEG byte array.
 */
package app.extensions

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toJpegBytes(): ByteArray =
    ByteArrayOutputStream().run {
        // This is the top of the 0 to 100 quality range.
        val quality = 100
        compress(Bitmap.CompressFormat.JPEG, quality, this)

        toByteArray()
    }
