// Stand-in for the analytics and crash-log services (Firebase, SensorsData): the app's
// EventLogger and AnalyticsTracker hand each event, screen and property to the log and send
// nothing anywhere.
package analytics

import app.analytics.AnalyticsTracker
import app.analytics.EventLogger
import app.tracking.TrackingMetaData
import java.util.Date
import timber.log.Timber

class AnalyticsStandIn : EventLogger, AnalyticsTracker {
    override fun logAction(action: String?, params: String?) = Timber.d("action %s %s", action, params)
    override fun logEventWithParams(event: String?, vararg params: Pair<*, *>?) = Timber.d("event %s %s", event, params.toList())
    override fun logError(message: String?, error: Throwable?) = Timber.e(error, message)
    override fun logWarning(message: String?) = Timber.w(message)
    override fun flushLogs() {}
    override fun clearLogs() {}
    override fun logState(state: TrackingMetaData.LoggedInState?) = Timber.d("state %s", state)
    override fun setUserProperty(key: String?, value: String?) = Timber.d("user property %s=%s", key, value)
    override fun setTag(key: String?, value: String?) = Timber.d("tag %s=%s", key, value)
    override fun runLogged(body: Function1<*, *>?) {}
    override fun startSession() = Timber.d("session")
    override fun trackEvent(key: String?, group: String?) = Timber.d("track %s %s", key, group)
    override fun trackEventWithParams(key: String?, vararg params: Pair<*, *>?) = Timber.d("track %s %s", key, params.toList())
    override fun trackLazy(trackingLambda: Function0<*>?) { trackingLambda?.invoke() }
    override fun trackScreen(eventName: String?, contextData: MutableMap<Any?, Any?>?) = Timber.d("screen %s %s", eventName, contextData)
    override fun setSuperProperties(traits: MutableMap<Any?, Any?>?) = Timber.d("super properties %s", traits)
    override fun trackTarget(id: Any?, eventName: String?, data: MutableMap<Any?, Any?>?) = Timber.d("target %s %s", id, eventName)
    override fun setUserTraits(traits: MutableMap<Any?, Any?>?) = Timber.d("traits %s", traits)
    override fun trackOptIn(hasOptedIn: Boolean, optInPrompt: String?, willGetManyPushes: Boolean, blogPrompt: String?, blogTopic: String?) =
        Timber.d("opt-in %s", hasOptedIn)
    override fun trackPurchase(result: String?) = Timber.d("purchase %s", result)
    override fun trackDate(eventName: String?, date: Date?) = Timber.d("date %s %s", eventName, date)
}
