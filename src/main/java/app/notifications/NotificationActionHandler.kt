/*
 * Handles dispatched actions. It acts only when the action is the notification-center "item
 * invoked" action and the payload is a NotificationCenterDetailInfo. In that case it logs an
 * analytics event at once and returns a Completable that deletes the item and then dispatches a
 * deeplink start with the item's link. Any other action or payload gives an already-completed
 * Completable.
 */
package app.notifications

import android.content.Context
import android.os.Parcelable
import app.analytics.EventLogger
import app.di4.ActionDispatcher
import app.di4.DeeplinkReceiverDetailInfo
import app.domain.DeleteNotificationCenterItemUseCase
import app.notification.model.NotificationCenterDetailInfo
import io.reactivex.rxjava3.core.Completable

class NotificationActionHandler(
    private val setNotificationCenterItemAsInvokedUseCase: DeleteNotificationCenterItemUseCase,
    private val eventTracker: EventLogger) : ActionDispatcher.ActionHandler {

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        details: Parcelable?,
        value: Int?,
        flags: Int): Completable {
        if (actionId == "com.garrorio.evromex.ACTION_NOTIFICATION_CENTER_ITEM_INVOKED" && details != null) {
            // A safe cast, so a non-null payload of another Parcelable type falls through to the
            // completed result instead of throwing.
            val notificationInfo = details as? NotificationCenterDetailInfo
            if (notificationInfo != null) {
                val deleteItemCompletable = setNotificationCenterItemAsInvokedUseCase.deleteItem(notificationInfo.id)
                val startDeeplinkCompletable = rxBroadcast.dispatchAction(
                    "com.garrorio.evromex.ACTION_START_DEEPLINK",
                    DeeplinkReceiverDetailInfo(notificationInfo.link ?: "", validToken = true))
                // Runs when handle is called, not on subscription, so the event is logged even if
                // the returned Completable is never subscribed or fails.
                trackInvokedEvent(notificationInfo)
                // With andThen, the deeplink Completable is subscribed only after deletion
                // completes, and a deletion error ends the chain before it.
                return deleteItemCompletable.andThen(startDeeplinkCompletable)
            }
        }
        return Completable.complete()
    }

    // Only the fields that are present are sent, each cut to 100 characters
    private fun trackInvokedEvent(detailInfo: NotificationCenterDetailInfo) {
        eventTracker.logEventWithParams(detailInfo.eventName,
            *listOfNotNull(
                detailInfo.title?.let { "title" to it.take(100) },
                detailInfo.message?.let { "message" to it.take(100) },
                detailInfo.link?.let { "link" to it.take(100) }).toTypedArray())
    }
}
