/*
 * Supplies the app's React Native package, giving the bridge three native modules built on the
 * given ReactApplicationContext and no custom view managers.
 */
package reactnative.bridge

import com.evromex.android.foundation.presentation.reactnative.module.DeviceInfoModule
import com.evromex.android.foundation.presentation.reactnative.module.NavigationModule
import com.evromex.android.foundation.presentation.reactnative.module.NetworkModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ReactNativeModulesProvider : ReactPackage {
    /**
     * A fresh module instance is built on each call with the context passed in, and only modules
     * listed here are registered.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
            listOf(
                    NavigationModule(reactContext),
                    NetworkModule(reactContext),
                    DeviceInfoModule(reactContext)
            )

    /**
     * The empty list means this package exposes no native UI components.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
