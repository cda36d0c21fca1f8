/*
 * Runs the React Native component registered as MyMembership in its own activity. The default
 * new-architecture entry point decides whether the Fabric renderer is on.
 */
package com.evromex.android.foundation.presentation.reactnative

import android.os.Bundle
import android.view.KeyEvent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class RNActivity : ReactActivity() {

    override fun getMainComponentName(): String {
        return "MyMembership"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Always starts without the saved instance state
        super.onCreate(null)
    }

    /**
     * Returns the instance of the [ReactActivityDelegate].
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        // Passes the same name that getMainComponentName returns, so the delegate mounts that
        // component.
        return DefaultReactActivityDelegate(
            this,
            getMainComponentName(),
            DefaultNewArchitectureEntryPoint.fabricEnabled
        )
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Releasing volume down opens the React Native developer menu and consumes the key; every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            reactNativeHost.reactInstanceManager.devSupportManager.showDevOptionsDialog()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

}
