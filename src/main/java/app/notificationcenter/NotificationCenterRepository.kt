/*
 * Stores notification center items in Realm and exposes RxJava operations to save, hide, mark as
 * invoked, expire, clear, observe and query them. Each write gets a Realm from the provider, runs
 * one transaction and then completes, discarding the transaction's result. Reads map Realm rows to
 * domain items through the database mapper. Saving never overwrites a row that already exists, so
 * the invoked and visibility flags set on stored rows survive repeated saves of the same ids.
 */
package app.notificationcenter

import app.config2.RealmCascadeDelete
import app.data.RealmChangesMapper
import app.data.RealmProvider
import app.domain.NotificationCenterItem
import app.notificationtype.NotificationCenterItemType
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.Realm
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import io.realm.kotlin.where

class NotificationCenterRepository(
    private val realmProvider: RealmProvider,
    private val notificationCenterItemToDbMapper: NotificationCenterItemToDbMapper,
    private val notificationCenterItemFromDbMapper: NotificationCenterItemDbMapper,
) : NotificationCenterLocalRepository {

    /**
     * Inserts only ids that are not yet stored. Existing rows keep their flags, and if the list
     * repeats an id, only its first occurrence is inserted.
     */
    override fun saveItems(
        notificationCenterItems: List<NotificationCenterItem>
    ): Completable =
        realmProvider.getRealm()
            .map { realm ->
                realm.executeTransaction { realm ->
                    saveItemsInTransaction(notificationCenterItems, realm)
                }
            }
            .ignoreElement()

    /**
     * Removes every stored item through a cascade delete, inside one transaction.
     */
    override fun deleteAll(): Completable =
        realmProvider.getRealm()
            .map { realm ->
                realm.executeTransaction { removeAllItems(it) }
            }
            .ignoreElement()

    /**
     * Sets wasInvoked on the row with this id. If no row matches, nothing changes and the call
     * still completes.
     */
    override fun markAsInvoked(notificationId: String): Completable =
        updateItem(notificationId) { setItemInvoked(it) }

    /**
     * Maps the full set of stored items to domain items through the database mapper each time the
     * provider's Realm stream emits.
     */
    override fun observeItems() =
        realmProvider.observeRealm()
            .flatMap { realm ->
                RealmChangesMapper.mapResults(
                    realm.where<NotificationCenterItemDb>().findAll(),
                    realmProvider
                ) {
                    notificationCenterItemFromDbMapper.toDomainItem(it)
                }
            }

    /**
     * Sets shouldShowNotification to false on the rows whose ids are listed; ids with no matching
     * row are ignored.
     */
    override fun hideNotifications(
        notificationIds: List<String>
    ): Completable =
        realmProvider.getRealm()
            .map { realm ->
                realm.executeTransaction { realm ->
                    hideItemsInTransaction(notificationIds, realm)
                }
            }
            .ignoreElement()

    /**
     * Deletes rows whose expiry lies strictly before the current time, using the clock at the
     * moment the transaction runs.
     */
    override fun deleteExpired(): Completable =
        realmProvider.getRealm()
            .map { realm ->
                realm.executeTransaction { deleteExpiredItems(it) }
            }
            .ignoreElement()

    /**
     * True only if some TRACKED item has not been invoked. For example, TRACKED items with
     * wasInvoked [true, false] give true, while [true, true] or no TRACKED items at all give
     * false.
     */
    override fun hasUnreadItems(): Single<Boolean> =
        realmProvider.getRealm()
            .map { realm ->
                val query = realm
                    .where(NotificationCenterItemDb::class.java)
                    .equalTo(NotificationCenterItemDb::type.name, NotificationCenterItemType.TRACKED)
                    .findAll()
                    .where()
                    .equalTo(NotificationCenterItemDb::wasInvoked.name, false)
                    .findAll()
                return@map query.isNotEmpty()
            }

    /**
     * Shared helper for single-row edits: it logs the id, then applies the change inside a
     * transaction so that Realm accepts the field write.
     */
    private fun updateItem(
        id: String,
        function: (NotificationCenterItemDb) -> Unit,
    ): Completable = realmProvider.getRealm()
        .map { realm ->
            Timber.d("lld::Setting field for notification with id: $id")
            realm.executeTransaction { realmProxy -> updateItemById(id, function, realmProxy) }
        }
        .ignoreElement()

    private fun updateItemById(
        id: String,
        function: (NotificationCenterItemDb) -> Unit,
        realmProxy: Realm
    ) {
        // The lookup uses the first row matching the id; the change is applied only if such a row
        // is found.
        realmProxy.where<NotificationCenterItemDb>()
            .equalTo(NotificationCenterItemDb::id.name, id)
            .findFirst()
            ?.let(function)
    }

    private fun setItemInvoked(it: NotificationCenterItemDb) {
        it.wasInvoked = true
    }

    private fun saveItemsInTransaction(
        notificationCenterItems: List<NotificationCenterItem>,
        realm: Realm,
    ) {
        notificationCenterItems.forEach { domainItem ->
            val dbItem = notificationCenterItemToDbMapper.toDbItem(domainItem)

            Timber.d("lld::Saving notification center item: $dbItem")
            val exists = realm.where<NotificationCenterItemDb>()
                .equalTo(NotificationCenterItemDb::id.name, dbItem.id)
                .findFirst() != null

            // Skipping existing ids is what keeps wasInvoked and shouldShowNotification from being
            // reset when the same items are saved again.
            if (exists) return@forEach
            realm.insertOrUpdate(dbItem)
        }
    }

    private fun hideItemsInTransaction(
        notificationIds: List<String>,
        realm: Realm,
    ) {
        // Updates every matching row in one bulk setValue call instead of editing the rows one by
        // one.
        realm.where<NotificationCenterItemDb>()
            .`in`(NotificationCenterItemDb::id.name, notificationIds.toTypedArray())
            .findAll()
            .setValue(NotificationCenterItemDb::shouldShowNotification.name, false)
    }


    /**
     * An item whose validUntilInMillis equals the current time is kept, because the comparison is
     * strictly less than.
     */
    private fun deleteExpiredItems(realm: Realm) {
        realm.where<NotificationCenterItemDb>()
            .lessThan(NotificationCenterItemDb::validUntilInMillis.name, System.currentTimeMillis())
            .findAll()
            .forEach { RealmCascadeDelete.deleteCascade(it) }
    }

    /**
     * Cascade delete is applied to each row, so any objects linked from it are removed along with
     * it.
     */
    private fun removeAllItems(realm: Realm) {
        realm.where<NotificationCenterItemDb>()
            .findAll()
            .forEach { RealmCascadeDelete.deleteCascade(it) }
    }
}
