package app.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The notification centre's items: the server feed and the stored items
 * (app.notificationcenter.NotificationCenterRepositoryImpl). The use cases of this package call it.
 */
interface NotificationCenterRepository {
    fun deleteAll(): Completable
    fun fetchItems(): Completable
    fun refreshItems(): Completable
    fun dismissAll(): Completable
    fun getCount(): Single<Boolean>
    fun getItems(): Flowable<List<NotificationCenterItem>>
    fun addItem(notificationCenterItem: NotificationCenterItem): Completable
    fun dismissItem(notificationId: String): Completable
    fun dismissItems(notificationIds: List<String>): Completable
}
