package app.reactnative

import java.lang.ref.WeakReference

/**
 * The screen last resumed that hosts React Native pages, held weakly so a finished activity is
 * not kept alive.
 */
object ActivityHolder {

    private var screen: WeakReference<CurrentScreen>? = null

    fun setCurrentScreen(currentScreen: CurrentScreen) {
        screen = WeakReference(currentScreen)
    }

    fun getCurrentScreen(): CurrentScreen? = screen?.get()
}
