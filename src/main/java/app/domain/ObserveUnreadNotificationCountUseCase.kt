/*
 * Turns each emitted list of stored notification items into a count of the active ones, giving a
 * Flowable that emits a new count whenever the list stream emits.
 */
package app.domain

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class ObserveUnreadNotificationCountUseCase(
    private val observeNotificationCenterItemsFromDbUseCase: ObserveNotificationCenterItemsFromDbUseCase
) {

    fun observe(): Flowable<Int> = observeNotificationCenterItemsFromDbUseCase.observe().map(UnreadCountMapper)

    /**
     * Counts isActive rather than isVisible, so items with visibility false still count. Example:
     * of three items, one dismissed and one without an id, the count is 1.
     */
    private object UnreadCountMapper : Function<List<NotificationCenterItem>, Int> {
        override fun apply(notificationCenterItems: List<NotificationCenterItem>): Int =
            notificationCenterItems.filter { it.isActive }.size
    }
}
