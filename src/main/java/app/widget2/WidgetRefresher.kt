/*
 * Updates and refreshes widgets through app.widget3 and reports the installed widget count when
 * the clear, refresh and execute callbacks fire. Each callback wraps one companion helper in a
 * Completable. That Completable runs only when subscribed and swallows any error, so a failing
 * widget update never fails the caller's chain. The helpers differ in how much they redraw, but
 * all three end with trackWidgets.
 */
package app.widget2

import android.content.Context
import app.account.ui.WidgetCountTracker
import app.listener.KeyValueListener
import auth.login.LoginHandler
import io.reactivex.rxjava3.core.Completable
import repository.SignInView

class WidgetRefresher(private val context: Context,
                       private val widgetTracker: WidgetCountTracker) : LoginHandler, KeyValueListener, SignInView {

    companion object {

        /**
         * Heaviest path: updates all widgets, then refreshes them, then reports the count.
         */
        private fun refreshWidgetsOnEnable(refresher: WidgetRefresher) {
            app.widget3.updateAllWidgets(refresher.context)
            app.widget3.refreshAllWidgets(refresher.context)
            refresher.trackWidgets(refresher.context)
        }

        /**
         * Only reports the count; no widget is redrawn.
         */
        private fun refreshWidgetsOnStart(refresher: WidgetRefresher) {
            refresher.trackWidgets(refresher.context)
        }

        private fun refreshWidgetsOnUpdate(refresher: WidgetRefresher) {
            app.widget3.refreshAllWidgets(refresher.context)
            refresher.trackWidgets(refresher.context)
        }
    }

    private fun trackWidgets(context: Context) {
        widgetTracker.trackInstalledWidgetCount(app.launch.countInstalledWidgets(context))
    }

    // on logout: the widgets' states are reset and the widgets refreshed
    override fun clear(): Completable {
        return Completable.fromAction { refreshWidgetsOnEnable(this) }.onErrorComplete()
    }

    // after a token refresh
    override fun refresh(): Completable {
        return Completable.fromAction { refreshWidgetsOnStart(this) }.onErrorComplete()
    }

    // on login
    override fun execute(): Completable {
        return Completable.fromAction { refreshWidgetsOnUpdate(this) }.onErrorComplete()
    }

}
