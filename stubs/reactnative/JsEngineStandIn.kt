// Stand-in for React Native's JavaScript engine (Hermes or JSC with the bridge, native libraries
// built only for Android ABIs): it lets the app's React Native host be built, so the hosting
// screens, their presenters and the native modules run; no JavaScript runs, and the page's own
// content stays empty. Asked to start an engine, it says that none runs here. It also tells React
// Native's library loader to load no native library on this host.
package reactnative

import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.soloader.SoLoader

class JsEngineStandIn : JavaScriptExecutorFactory {

    init {
        if (!SoLoader.isInitialized()) SoLoader.setInTestMode()
    }

    override fun create(): JavaScriptExecutor =
        throw UnsupportedOperationException("no JavaScript engine runs on this host")

    override fun startSamplingProfiler() {}

    override fun stopSamplingProfiler(filename: String) {}

    override fun toString(): String = "JsEngineStandIn"
}
