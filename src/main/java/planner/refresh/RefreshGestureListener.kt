package planner.refresh

import android.view.MotionEvent

/** The touch callbacks the planner refresh layout hands to its gesture handler. */
interface RefreshGestureListener {
    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float, velocityX: Float, velocityY: Float)
    fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float)
    fun onShowPress(event: MotionEvent)
    fun onDown(event: MotionEvent): Boolean
    fun onSingleTapUp(event: MotionEvent): Boolean
    fun dispatchTouchEvent(event: MotionEvent): Boolean
    fun onTouchEnd(event: MotionEvent, canceled: Boolean)
}
