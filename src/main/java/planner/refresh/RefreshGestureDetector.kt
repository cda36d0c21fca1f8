/*
 * Wraps another RefreshGestureListener and forwards every callback to it first, adding one piece
 * of state: whether the current gesture scrolled vertically past touchSlop toward an edge that
 * RecyclerEdgeDetector reported at onDown. onDown must run before onScroll so those edge flags
 * match the gesture, and onUp hands the result on and clears it.
 */
package planner.refresh

import android.view.MotionEvent
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

/**
 * RefreshGestureDetector is responsible for handling touch events
 */
class RefreshGestureDetector(private val refreshLayout: PlannerRefreshLayout,
                             private val decorator: RefreshGestureListener) : RefreshGestureListener {

    private var scrollOffset = 0f
    private var scrollDuration = 0
    private var canScrollUp = false
    private var canScrollDown = false
    private var releasePending = false

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float, distanceX: Float, distanceY: Float) {
        decorator.onFling(e1, e2, velocityX, velocityY, distanceX, distanceY)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        decorator.onScroll(e1, e2, distanceX, distanceY)

        val offset = (e2.y - e1.y).toInt()
        // The release becomes pending only when the offset goes past touchSlop in a direction
        // whose edge flag is set, e.g. slop 8 and offset 20 with canScrollUp true.
        if ((offset >= -refreshLayout.touchSlop || !canScrollDown) && (offset <= refreshLayout.touchSlop || !canScrollUp)) {
            scrollOffset = 0f
            scrollDuration = 60
        } else {
            releasePending = true
        }
    }

    override fun onDown(event: MotionEvent): Boolean {
        val handled = decorator.onDown(event)
        canScrollUp = RecyclerEdgeDetector.isViewAtStart(refreshLayout.targetView)
        canScrollDown = RecyclerEdgeDetector.isViewAtEnd(refreshLayout.targetView)
        return handled
    }

    override fun onUp(event: MotionEvent, pointerDown: Boolean) {
        // The pending release is passed on only while pointerDown is true, then reset so the next
        // gesture starts clear.
        decorator.onUp(event, releasePending && pointerDown)
        releasePending = false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return decorator.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return decorator.onTouchEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return decorator.dispatchTouchEvent(event)
    }

    companion object
}
