/*
 * Tells whether the RecyclerView found under ViewIds.recyclerView inside a given view is scrolled
 * to its horizontal start or end. The refresh gesture handler calls it before it starts pulling a
 * header or footer. When a single child is at least as wide as the list, the check falls back to
 * asking whether the list can still scroll that way. Otherwise it compares the fully visible item
 * positions of linear or staggered layout managers, and any other layout manager counts as neither
 * at start nor at end.
 */
package planner.refresh

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.di.ViewIds
import logging.Logger

object RecyclerEdgeDetector {

    // Reads the left item-decoration inset held in the layout params via reflection.
    private fun readInsetLeft(params: RecyclerView.LayoutParams?): Int {
        try {
            // This reads the private field named b as a Rect. Any failure, including a null
            // params, is logged and gives 0.
            val insetField = RecyclerView.LayoutParams::class.java.getDeclaredField("b")
            insetField.isAccessible = true
            val insets = insetField.get(params) as Rect
            return insets.left
        } catch (e: Exception) {
            Logger.debug(e, "access insets failed")
            return 0
        }
    }

    private fun isListAtStart(view: RecyclerView?): Boolean {
        if (view == null) return false
        // A list with no layout manager or no items counts as being at its start, but isListAtEnd
        // treats the same cases as not at the end.
        val lm = view.layoutManager ?: return true
        if (lm.itemCount == 0) return true
        var firstChild: View?
        var offset = 0
        when {
            view.childCount > 0 -> {
                firstChild = view.getChildAt(0)
                // Item positions cannot settle this for a child as wide as the list, so the code
                // asks whether the list can still scroll left (-1).
                if (firstChild != null && firstChild.measuredWidth >= view.measuredWidth) {
                    return ViewCompat.canScrollHorizontally(view, -1).not()
                }
                firstChild = view.getChildAt(0)
                val params = firstChild!!.layoutParams as RecyclerView.LayoutParams
                // Offset is 0 when the first child sits flush with the padding. For example, left
                // 24, marginStart 8, inset 0 and paddingStart 16 give 0.
                offset = firstChild.left - params.marginStart - readInsetLeft(params) - view.paddingStart
            }
        }
        when (lm) {
            is LinearLayoutManager -> {
                // A result below 1 means item 0 is fully visible, or that no item is fully visible
                // (-1).
                return lm.findFirstCompletelyVisibleItemPosition() < 1
            }
            is StaggeredGridLayoutManager -> {
                // Only the first span's entry is checked, and the first child must also sit flush
                // (offset 0).
                return lm.findFirstCompletelyVisibleItemPositions(null)[0] < 1 && offset == 0
            }
        }
        return false
    }

    private fun isListAtEnd(view: RecyclerView?): Boolean {
        if (view == null) return false
        val lm = view.layoutManager ?: return false
        if (lm.itemCount == 0) return false
        // With no children the index is -1, so getChildAt gives null and the position check runs
        // instead.
        val lastChild = view.getChildAt(view.childCount - 1)
        return if (lastChild != null && lastChild.measuredWidth >= view.measuredWidth) {
            ViewCompat.canScrollHorizontally(view, 1).not()
        } else {
            when (lm) {
                is LinearLayoutManager -> lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1
                is StaggeredGridLayoutManager ->
                    lm.findLastCompletelyVisibleItemPositions(null).maxOrNull() == lm.itemCount - 1
                else -> false
            }
        }
    }

    fun isViewAtStart(view: View): Boolean {
        val rv = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        return isListAtStart(rv)
    }

    fun isViewAtEnd(view: View): Boolean {
        val rv = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        return isListAtEnd(rv)
    }
}
