/*
 * Pairs a width and height; UNDEFINED leaves both axes Undefined.
 */
package ui.size

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
