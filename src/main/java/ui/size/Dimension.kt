/*
 * Models one axis as either a strictly positive pixel count or the Undefined singleton. A count of
 * zero or less throws IllegalArgumentException, and Px instances compare by value.
 */
package ui.size

sealed class Dimension {
    class Px(val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?) = when (other) {
            is Px -> px == other.px
            else -> false
        }

        override fun hashCode() = px.hashCode()
        override fun toString() = px.toString()
    }

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
