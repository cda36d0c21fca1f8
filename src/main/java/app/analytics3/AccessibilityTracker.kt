/*
 * Records the device's current accessibility settings as two logged actions, content size then
 * voice-over state, with each value converted to text on every call.
 */
package app.analytics3

import android.content.Context
import app.accessibility.getAdaptedContentSize
import app.accessibility.isVoiceOverEnabled
import app.analytics.EventLogger

class AccessibilityTracker(private val context: Context, private val eventTracker: EventLogger) {

    fun trackAccessibilitySettings() {
        eventTracker.logAction("adaptedContentSize",context.getAdaptedContentSize().toString())
        eventTracker.logAction("voiceOverEnabled",context.isVoiceOverEnabled().toString())
    }
}
