package ui.size

import android.content.Context
import kotlin.math.max

/**
 * Equality follows the wrapped Context, so providers over the same Context compare equal.
 */
class ContextSizeProvider(private val context: Context) : SizeProvider {
  override suspend fun getSize(): Size {
    // Reads the display metrics on every call, so the result follows the current display.
    val dm = context.resources.displayMetrics
    // Square size based on the larger side of the display
    val size = Dimension(max(dm.widthPixels, dm.heightPixels))
    return Size(size, size)
  }

  override fun equals(other: Any?) = other is ContextSizeProvider && context == other.context
  override fun hashCode() = context.hashCode()
}
