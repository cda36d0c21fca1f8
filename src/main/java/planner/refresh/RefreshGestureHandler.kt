/*
 * Turns horizontal drags at the edges of the refresh layout's list into header or footer pulls. On
 * ACTION_DOWN the handler resets its drag state and records the start point. On ACTION_MOVE it
 * starts a pull once the drag passes touchSlop mostly sideways while the list is at its start or
 * end, and from then on it drives animProcessor instead of the child. ACTION_UP or ACTION_CANCEL
 * only marks a pending release, and onTouchEnd later performs or drops it. Synthetic cancel and
 * down events, built from lastEvent, hand the gesture between the child and the pull.
 */
package planner.refresh

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class RefreshGestureHandler(private val refreshLayout: PlannerRefreshLayout) : RefreshGestureListener {

    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * This is true from the move that starts a pull until ACTION_UP or ACTION_CANCEL.
     */
    private var dragging: Boolean = false
    private var pendingHeaderRelease: Boolean = false
    private var pendingFooterRelease: Boolean = false
    /**
     * This lets the synthetic down be sent at most once per gesture; it is reset on ACTION_DOWN.
     */
    private var cancelSent: Boolean = false
    private var lastEvent: MotionEvent? = null

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float, velocityX: Float, velocityY: Float) {
        val touchSlop = refreshLayout.touchSlop
        // When the header is showing and distanceX is at least touchSlop, the header is flung with
        // the horizontal velocity. The footer check below mirrors this for negative distances.
        if (refreshLayout.isRefreshVisible() && distanceX >= touchSlop) {
            refreshLayout.animProcessor.flingHeader(velocityX.toInt())
        }
        if (refreshLayout.isLoadMoreVisible() && distanceX <= -touchSlop) {
            refreshLayout.animProcessor.flingFooter(velocityX.toInt())
        }
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float) {}

    override fun onShowPress(event: MotionEvent) {}

    override fun onDown(event: MotionEvent): Boolean = false

    override fun onSingleTapUp(event: MotionEvent): Boolean = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelSent = false
                dragging = false
                downX = event.x
                downY = event.y
                // Finish flags are cleared only when no refresh or load is running.
                if (!refreshLayout.isRefreshing()) refreshLayout.prepareFinishRefresh = false
                if (!refreshLayout.isLoadingMore()) refreshLayout.prepareFinishLoadMore = false
                refreshLayout.superDispatchTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // This event is kept so the synthetic events reuse its times, coordinates and meta
                // state.
                lastEvent = event
                var dx = event.x - downX
                val dy = event.y - downY
                // A pull starts only when the drag is not steeper than horizontal and longer than
                // touchSlop.
                if (!dragging && abs(dy) <= abs(dx) && abs(dx) > refreshLayout.touchSlop) {
                    if (dx > 0 && RecyclerEdgeDetector.isViewAtStart(refreshLayout.targetView)) {
                        refreshLayout.startPullingHeader()
                        // The start point is reset here, so the later dx is measured from where
                        // the pull began and the header moves from 0.
                        downX = event.x
                        downY = event.y
                        sendDelayedCancel()
                        dragging = true
                        return true
                    } else if (dx < 0 && RecyclerEdgeDetector.isViewAtEnd(refreshLayout.targetView)) {
                        refreshLayout.startPullingFooter()
                        downX = event.x
                        downY = event.y
                        dragging = true
                        sendDelayedCancel()
                        return true
                    }
                }
                return if (dragging) {
                    // While the header or footer reports visible, moves go to the child only and
                    // nothing is moved.
                    if (refreshLayout.isRefreshVisible() || refreshLayout.isLoadMoreVisible()) {
                        refreshLayout.superDispatchTouchEvent(event)
                    } else {
                        if (!refreshLayout.isHeaderDragDisabled() && refreshLayout.isPullingHeader()) {
                            // The child also gets the move once the finger goes back left past
                            // touchSlop or the list leaves its start.
                            if (dx < -refreshLayout.touchSlop || !RecyclerEdgeDetector.isViewAtStart(refreshLayout.targetView)) {
                                refreshLayout.superDispatchTouchEvent(event)
                            }
                            // This clamps dx to between 0 and twice maxHeadWidth. With
                            // maxHeadWidth 100, a dx of 250 becomes 200 and a dx of -30 becomes 0.
                            dx = max(0f, min((refreshLayout.maxHeadWidth * 2).toFloat(), dx))
                            refreshLayout.animProcessor.moveHeader(dx)
                        } else if (!refreshLayout.isFooterDragDisabled() && refreshLayout.isPullingFooter()) {
                            if (dx > refreshLayout.touchSlop || !RecyclerEdgeDetector.isViewAtEnd(refreshLayout.targetView)) {
                                refreshLayout.superDispatchTouchEvent(event)
                            }
                            // The footer range is mirrored: with maxBottomWidth 100, dx is kept in
                            // -200..0, so -250 moves the footer by 200.
                            val reversed = -(refreshLayout.maxBottomWidth * 2).toFloat()
                            dx = min(0f, max(reversed, dx))
                            refreshLayout.animProcessor.moveFooter(abs(dx))
                        }
                        // When the pull is back at 0, a synthetic down is sent once so the child
                        // can take the gesture again.
                        if (dx == 0f && !cancelSent) {
                            cancelSent = true
                            sendLastDown()
                        }
                        true
                    }
                } else {
                    refreshLayout.superDispatchTouchEvent(event)
                }
            }
            // After a pull, the end event is consumed rather than passed on. The release itself
            // waits for onTouchEnd.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    when {
                        refreshLayout.isPullingHeader() -> pendingHeaderRelease = true
                        refreshLayout.isPullingFooter() -> pendingFooterRelease = true
                    }
                    dragging = false
                    return true
                } else {
                    return refreshLayout.superDispatchTouchEvent(event)
                }
            }
        }
        return refreshLayout.superDispatchTouchEvent(event)
    }

    override fun onTouchEnd(event: MotionEvent, canceled: Boolean) {
        // A canceled touch drops the release, and both pending flags are cleared in either case.
        if (!canceled && pendingHeaderRelease) {
            refreshLayout.animProcessor.onHeaderReleased()
        }
        if (!canceled && pendingFooterRelease) {
            refreshLayout.animProcessor.onFooterReleased()
        }
        pendingHeaderRelease = false
        pendingFooterRelease = false
    }

    // Sends a cancel event past the long-press timeout so the child stops handling the gesture.
    private fun sendDelayedCancel() {
        val e = lastEvent ?: return
        val d = ViewConfiguration.getLongPressTimeout().toLong()
        // The cancel's event time is set one long-press timeout after the last move.
        val ev = MotionEvent.obtain(e.downTime, e.eventTime + d, MotionEvent.ACTION_CANCEL, e.x, e.y, e.metaState)
        refreshLayout.superDispatchTouchEvent(ev)
        ev.recycle()
    }

    private fun sendLastDown() {
        // lastEvent is set at the start of every ACTION_MOVE, which is the only place this is
        // called.
        val e = lastEvent!!
        val ev = MotionEvent.obtain(e.downTime, e.eventTime, MotionEvent.ACTION_DOWN, e.x, e.y, e.metaState)
        refreshLayout.superDispatchTouchEvent(ev)
        ev.recycle()
    }
}
