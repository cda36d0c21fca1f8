package image

/**
 * A decoded picture as the bitmap repository hands it on: the platform bitmap in [value], its size,
 * and, for saving, the compress format (a Bitmap.CompressFormat ordinal) and the file name prefix.
 */
data class BitmapContent(
    val value: Any,
    val width: Int,
    val height: Int,
    val compressFormat: Int? = null,
    val fileName: String? = null,
)
