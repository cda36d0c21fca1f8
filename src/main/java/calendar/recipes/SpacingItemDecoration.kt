/*
 * Spaces RecyclerView items by one value: day headers get no offset, grid items get it on every
 * side, and other items get it only below.
 */
package calendar.recipes

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.di.LayoutIds

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        val adapter = parent.adapter!!
        if (adapter.getItemViewType(itemPosition) == LayoutIds.dayHeaderViewType) {
            outRect.setEmpty()
        } else if (layoutManager is GridLayoutManager) {
            // With spacing 8, neighbouring grid cells sit 16 apart, since each cell adds 8 on its
            // own side.
            outRect.set(spacing, spacing, spacing, spacing)
        } else {
            outRect.set(0, 0, 0, spacing)
        }
    }
}
