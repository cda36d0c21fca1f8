package app.account2

import io.reactivex.rxjava3.core.Single
import login.Notifier

/** Tells whether the WeChat app is installed. */
class AnalyticsTracker(private val weChat: Notifier) {
    fun execute(): Single<Boolean> = weChat.isAppInstalled()
}
