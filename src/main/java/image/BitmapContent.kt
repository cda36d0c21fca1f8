package image

/**
 * A bitmap with its size; fileName and compressFormat (an ordinal of Bitmap.CompressFormat) say how
 * BitmapContentResolverRepository.saveToFile writes it.
 */
data class BitmapContent(
    val value: Any,
    val width: Int,
    val height: Int,
    val fileName: String? = null,
    val compressFormat: Int? = null,
)
