/*
 * Logs the installed widget count as the action "numberOfInstalledWidgets", with the number passed
 * as a string.
 */
package app.account.ui

import app.analytics.EventLogger

class WidgetCountTracker(eventTracker: EventLogger) {
    private val tracker = eventTracker

    fun trackInstalledWidgetCount(totalCount: Int) {
            tracker.logAction(
                "numberOfInstalledWidgets",
                totalCount.toString()
            )
    }
}
