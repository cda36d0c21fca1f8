/*
 * Maps an image count to a layout size, treating counts above three, and negative counts, as a
 * single image.
 */
package app.evromex.collection

enum class StackSize {
    NONE, SINGLE, COUPLE, TRIPLE;

    companion object {
        fun fromCount(count: Int) = when (count) {
            0 -> NONE
            1 -> SINGLE
            2 -> COUPLE
            3 -> TRIPLE
            else -> {
                SINGLE
            }
        }
    }
}
