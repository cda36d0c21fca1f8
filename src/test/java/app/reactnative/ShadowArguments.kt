package app.reactnative

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * React Native's map factory for the tests (robolectric.properties): its native map loads React
 * Native's JNI library, built only for Android ABIs, so the maps that native modules hand to
 * JavaScript are React Native's own Java-only map here.
 */
@Implements(Arguments::class)
class ShadowArguments {
    companion object {
        @JvmStatic
        @Implementation
        fun createMap(): WritableMap = JavaOnlyMap()
    }
}
