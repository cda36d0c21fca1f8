/*
 * Sets a grid RecyclerView's column count and makes footer, sync and section-decorator rows span
 * every column.
 */
package app.evromex.collection

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.isTabletLayout
import kotlin.math.floor
import kotlin.math.max

fun RecyclerView.applySpanSizeLookup() {
    // Computed once here and captured, so the lookup's full-width value always equals the count
    // given to the layout manager.
    val spanCount = getSpanCount()
    (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Make footer / decorators full width
            return if (adapter?.getItemViewType(position) == LayoutIds.FOOTER ||
                adapter?.getItemViewType(position) == LayoutIds.SYNC ||
                adapter?.getItemViewType(position) == LayoutIds.SECTION_DECORATOR) {
                spanCount
            } else {
                1
            }
        }
    }
    (layoutManager as GridLayoutManager).spanCount = spanCount
}

private fun RecyclerView.getSpanCount(): Int {
    return if (context.isTabletLayout()) {
        // Columns that fit the measured width, but never fewer than the configured span count
        val widthBasedSpan = floor(measuredWidth / resources.getDimension(DimenIds.gridColumnWidth)).toInt()
        max(widthBasedSpan, resources.getInteger(IntegerIds.gridSpanCount))
    } else {
        resources.getInteger(IntegerIds.gridSpanCount)
    }
}
