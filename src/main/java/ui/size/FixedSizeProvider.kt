/*
 * Always returns the same Size, and providers holding equal sizes compare equal.
 */
package ui.size

class FixedSizeProvider(private val size: Size) : SizeProvider {
  override suspend fun getSize() = size
  override fun equals(other: Any?) = other is FixedSizeProvider && size == other.size
  override fun hashCode() = size.hashCode()
}
