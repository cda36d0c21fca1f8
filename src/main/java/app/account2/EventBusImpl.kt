package app.account2

import io.reactivex.rxjava3.core.Completable
import login.Notifier

/** Registers the app with WeChat and asks the WeChat app to authorize the login. */
class EventBusImpl(private val weChat: Notifier) {
    fun execute(): Completable = weChat.requestAuth()
}
