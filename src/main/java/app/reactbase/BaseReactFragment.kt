package app.reactbase

import com.facebook.react.ReactFragment
import com.facebook.react.ReactNativeHost

/**
 * Base of the React Native pages: React Native's own fragment, showing the component named in its
 * arguments from the app's React Native host.
 */
abstract class BaseReactFragment : ReactFragment() {

    fun getReactHost(): ReactNativeHost = reactNativeHost
}
