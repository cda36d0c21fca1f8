package com.evromex.android.foundation

/**
 * Told the new vertical offset each time a ScrollChangeScrollView scrolls.
 */
interface ScrollListener {
    fun onScrolled(y: Int)
}
