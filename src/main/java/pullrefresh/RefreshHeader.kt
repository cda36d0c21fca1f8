package pullrefresh

import android.view.View

/** The view shown before or after the planner's content while it is pulled, refreshing or loading more. */
interface RefreshHeader {
    val view: View

    fun onPulling(fraction: Float, headWidth: Int)

    fun onReleased(headWidth: Int)

    fun onRefreshing(fraction: Float, headWidth: Int)

    fun startAnimation(animEndListener: AnimEndListener)

    fun onReset()
}
