/*
 * Serves as a pull-to-refresh header that adds no visuals: it returns itself as the header view,
 * ignores pull, release, refresh and reset callbacks, and ends its animation at once.
 */
package com.evromex.android.planner.presentation.calendar.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import pullrefresh.AnimEndListener
import pullrefresh.RefreshHeader

class LoadMoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    override val view: View get() = this

    override fun startAnimation(animEndListener: AnimEndListener) {
        // Calling back synchronously lets the refresh layout go on with no delay.
        animEndListener.onAnimEnd()
    }

    override fun onReset() = Unit
    override fun onPulling(fraction: Float, headWidth: Int) = Unit
    override fun onReleased(headWidth: Int) = Unit
    override fun onRefreshing(fraction: Float, headWidth: Int) = Unit
}
