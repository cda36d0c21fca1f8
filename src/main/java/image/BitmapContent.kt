package image

/**
 * A picture in memory (value, an android.graphics.Bitmap) with its size, and how it is to be saved:
 * the ordinal of its Bitmap.CompressFormat (JPEG when null) and its file name.
 */
data class BitmapContent(
    val value: Any,
    val width: Int,
    val height: Int,
    val compressFormat: Int? = null,
    val fileName: String? = null,
)
