package recipedetail

import android.view.ViewGroup
import kotlin.math.min

/**
 * How the serving-size variants share the rows of their six-span grid: a full row holds three, the
 * last row the rest, each item spanning its share of the row; the circle behind an item's number
 * keeps one size, so it takes a smaller part of a wider item.
 */
object ServingSizeSpanLayout {
    private const val SPAN_COUNT = 6
    private const val ITEMS_PER_ROW = 3
    private const val CIRCLE_PART_OF_THIRD = 0.8f

    private fun itemsInRow(position: Int, itemCount: Int): Int =
        min(ITEMS_PER_ROW, itemCount - position / ITEMS_PER_ROW * ITEMS_PER_ROW).coerceAtLeast(1)

    /** The spans of the item at [position]; an unknown count counts the items up to it. */
    fun spanSize(position: Int, itemCount: Int?): Int =
        SPAN_COUNT / itemsInRow(position, itemCount ?: (position + 1))

    /** The item's width and the part of it that its circle takes. */
    fun itemLayout(position: Int, itemCount: Int): Pair<Int, Float> =
        ViewGroup.LayoutParams.MATCH_PARENT to CIRCLE_PART_OF_THIRD * itemsInRow(position, itemCount) / ITEMS_PER_ROW
}
