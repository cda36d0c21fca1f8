/*
 * Acts as login, key-value and config-change handler at once, and answers each of its three hooks
 * the same way, by asking the tracker to report the accessibility settings.
 */
package app.accessibility

import Fg.b_2
import auth.login.LoginHandler
import config.ConfigChangeListener
import keyvalue.KeyValueListener
import app.analytics3.AccessibilityTracker

/** Reports the current accessibility settings on each hook; failures are ignored. */
internal class AccessibilityController(
    private val accessibilityTracker: AccessibilityTracker
) : LoginHandler, KeyValueListener, ConfigChangeListener {

    override fun startTracking(): b_2 = b_2.D { accessibilityTracker.trackAccessibilitySettings() }.K()

    /**
     * A reset clears nothing here; it only reports again.
     */
    override fun resetTracking(): b_2 = b_2.D { accessibilityTracker.trackAccessibilitySettings() }.K()

    override fun stopTracking(): b_2 = b_2.D { accessibilityTracker.trackAccessibilitySettings() }.K()
}
