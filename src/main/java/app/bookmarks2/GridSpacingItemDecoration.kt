/*
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager and gives a
 * leading header item no offsets at all. The header is one of two view types at position 0. When
 * that header is present, adapter positions run one higher than grid indexes, so the row checks
 * use shifted bounds. The decoration needs an attached adapter and a GridLayoutManager; otherwise
 * the !! and the cast throw.
 */
package app.bookmarks2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evromex.collection.DimenIds
import app.evromex.collection.LayoutIds

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    // For these view types position 0 holds a header that is not part of the grid rows.
    private fun isSpecialItem(parent: RecyclerView): Boolean {
        return parent.adapter!!.getItemViewType(0) == LayoutIds.headerItem || parent.adapter!!.getItemViewType(0) == LayoutIds.secondaryHeaderItem
    }

    /**
     * Finds the grid index that starts the last row. For example, 7 items with span 3 give
     * ceil(7/3)-1 = 2, and 2 times 3 = 6. Without a header, position 6 and above are in the last
     * row. With a header, position 7 (grid index 6) qualifies through the strict comparison.
     */
    private fun isLastRowItem(itemPosition: Int, parent: RecyclerView, spanCount: Int): Boolean {
        val itemCount = parent.adapter!!.itemCount - (if (isSpecialItem(parent)) 1 else 0)
        val result = Math.ceil((itemCount.toDouble()) / spanCount) - 1
        val result2 = result * spanCount
        return if (isSpecialItem(parent)) itemPosition > result2 else itemPosition >= result2
    }

    /**
     * With a header, the first row is positions 1 to spanCount; position 0 also passes this check,
     * but getItemOffsets returns early for it.
     */
    private fun isFirstRowItem(position: Int, parent: RecyclerView, spanCount: Int): Boolean {
        return if (isSpecialItem(parent)) position <= spanCount else position < spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val defaultSpacing = parent.context.resources.getDimension(DimenIds.itemSpacing).toInt()
        val defaultTopSpacing = parent.context.resources.getDimension(DimenIds.firstRowTopSpacing).toInt()
        val defaultBottomSpacing = parent.context.resources.getDimension(DimenIds.lastRowBottomSpacing).toInt()
        if (position == 0 && isSpecialItem(parent)) {
            outRect.setEmpty()
            return
        }
        // Half the spacing on each side makes neighbouring items add up to one full gap. Only
        // first-row items get a top offset here, so the gaps between rows come from the bottom
        // offset.
        outRect.left = defaultSpacing / 2
        outRect.right = outRect.left
        if (isFirstRowItem(position, parent, spanCount)) {
            outRect.top = defaultTopSpacing
        }
        outRect.bottom = if (isLastRowItem(position, parent, spanCount)) defaultBottomSpacing else defaultSpacing
    }
}
