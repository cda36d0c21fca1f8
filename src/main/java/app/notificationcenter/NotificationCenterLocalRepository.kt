/*
 * Declares the local store's operations as Rx streams: writes and deletions complete without a
 * value, observeItems keeps emitting the current item list, and hasUnreadItems answers once.
 */
package app.notificationcenter

import app.domain.NotificationCenterItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The stored notification-centre items (the Realm store NotificationCenterRepository), as
 * NotificationCenterRepositoryImpl reads and changes them.
 */
interface NotificationCenterLocalRepository {
    fun saveItems(notificationCenterItems: List<NotificationCenterItem>): Completable
    fun deleteAll(): Completable
    fun markAsInvoked(notificationId: String): Completable
    fun observeItems(): Flowable<List<NotificationCenterItem>>
    /**
     * Takes a list of ids, so several items can be hidden in one call.
     */
    fun hideNotifications(notificationIds: List<String>): Completable
    fun deleteExpired(): Completable
    fun hasUnreadItems(): Single<Boolean>
}
