package app.widget2

import Fg.b_2
import android.content.Context
import app.account.ui.WidgetCountTracker
import app.data.config.RefreshTrigger
import app.prefs.KeyValueListener
import auth.login.LoginHandler

/**
 * Handles three refresh triggers. Every path ends by reporting the number of installed widgets to
 * the tracker.
 */
class WidgetRefresher(private val context: Context,
                       private val widgetTracker: WidgetCountTracker) : LoginHandler, KeyValueListener, RefreshTrigger {

    companion object {

        /**
         * On enable, widgets are updated and then refreshed before the count is reported.
         */
        private fun refreshWidgetsOnEnable(refresher: WidgetRefresher) {
            app.widget3.updateAllWidgets(refresher.context)
            app.widget3.refreshAllWidgets(refresher.context)
            refresher.trackWidgets(refresher.context)
        }

        /**
         * Start only reports the widget count and leaves the widgets themselves untouched.
         */
        private fun refreshWidgetsOnStart(refresher: WidgetRefresher) {
            refresher.trackWidgets(refresher.context)
        }

        /**
         * Update refreshes the widgets without the update step that the enable path runs first.
         */
        private fun refreshWidgetsOnUpdate(refresher: WidgetRefresher) {
            app.widget3.refreshAllWidgets(refresher.context)
            refresher.trackWidgets(refresher.context)
        }
    }

    /**
     * Counts the widgets installed right now and reports that number.
     */
    private fun trackWidgets(context: Context) {
        widgetTracker.trackInstalledWidgetCount(app.launch.countInstalledWidgets(context))
    }

    override fun onEnableRefresh(): b_2 {
        return b_2.D { refreshWidgetsOnEnable(this) }.K()
    }

    override fun onStartRefresh(): b_2 {
        return b_2.D { refreshWidgetsOnStart(this) }.K()
    }

    override fun onUpdateRefresh(): b_2 {
        return b_2.D { refreshWidgetsOnUpdate(this) }.K()
    }

}
