package app.reactnative

import androidx.fragment.app.Fragment

/**
 * A screen that hosts React Native pages: the native modules and deep links reach the page
 * through the fragment it shows.
 */
interface CurrentScreen {

    fun currentFragment(): Fragment?
}
