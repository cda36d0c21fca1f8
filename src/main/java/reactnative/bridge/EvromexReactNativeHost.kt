package reactnative.bridge

import android.app.Application
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage

/**
 * The app's React Native host: React Native's main package and the app's own native modules
 * (ReactNativeModulesProvider), with the pages' bundle from the app's assets. A given JavaScript
 * engine replaces the one React Native picks (Hermes).
 */
class EvromexReactNativeHost(
    application: Application,
    private val jsEngine: JavaScriptExecutorFactory? = null
) : DefaultReactNativeHost(application) {

    override fun getJavaScriptExecutorFactory(): JavaScriptExecutorFactory? = jsEngine ?: super.getJavaScriptExecutorFactory()

    override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage(), ReactNativeModulesProvider())

    override fun getJSMainModuleName(): String = "index"

    override fun getUseDeveloperSupport(): Boolean = false

    override val isNewArchEnabled: Boolean = false

    override val isHermesEnabled: Boolean = true
}
