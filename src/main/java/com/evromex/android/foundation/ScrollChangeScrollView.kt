/*
 * Forwards each scroll change to an optional listener once ScrollView has done its own handling.
 */
package com.evromex.android.foundation

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ScrollChangeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var scrollListener: ScrollListener? = null

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // Only the new vertical offset reaches the listener, and nothing is sent while no listener
        // is set.
        scrollListener?.onScrolled(y)
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setOnScrollChangedListener(listener: ScrollListener?) {
        scrollListener = listener
    }
}
