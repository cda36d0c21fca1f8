/*
 * Sets up the recipe grid once the fragment view has a real size: the view is hidden, span sizes
 * and spacing are applied, and ShowViewRunnable shows it again 100 ms later.
 */
package app.bookmarks2

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.evromex.collection.applySpanSizeLookup
import com.garrorio.uicomponents.android.setVisible

class ContentSizeListener(
    private val view: View,
    private val recyclerView: RecyclerView,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removed at once, so the setup runs only on the first layout with a size.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // hidden while the grid is set up, shown again shortly after
            view.setVisible(false)

            recyclerView.applySpanSizeLookup()

            view.requestLayout()
            recyclerView.addItemDecoration(GridSpacingItemDecoration())
            view.postDelayed(ShowViewRunnable(view), 100)
        }
    }
}
