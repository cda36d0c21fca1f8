/*
 * Backs the notification center with a remote API and a local store. fetchItems loads the home
 * document, takes the notifications link from it, downloads the items, and pairs them with the
 * lifespan from feature toggles. The mapped items are then saved locally. All other operations go
 * straight to the local store, and observed items come back newest first.
 */
package app.notificationcenter

import app.data.config.FeatureToggleRepository
import app.domain.NotificationCenterItem
import app.domain.NotificationCenterRepository
import app.logging.Logger
import com.evromex.android.foundation.data.home.notificationcenter.NotificationCenterLorneTroDto
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import network.home.ScsHomeSource
import com.garrorio.datacomponents.android.network.home.buildUrl as toUrl

/**
 * @param homeRepository Used to load the link to the notifications feed. See [fetchItems]
 */
internal class NotificationCenterRepositoryImpl(
    private val api: NotificationCenterApi,
    private val mapper: NotificationCenterDataMapper,
    private val homeRepository: ScsHomeSource,
    private val featureToggleRepository: FeatureToggleRepository,
    private val dataSource: NotificationCenterLocalRepository
) : NotificationCenterRepository {

    override fun deleteAll(): Completable {
        return dataSource.deleteAll()
    }

    override fun fetchItems(): Completable {
        return homeRepository.reloadOnError()
            .flatMap { homeDto ->
                Logger.log("lld::fetchNotificationCenterItems homeDto==> $homeDto")
                // If links is another type, the cast throws inside flatMap, and RxJava turns that
                // into an error on the stream.
                val lorneTro = homeDto.links as NotificationCenterLorneTroDto

                val url = lorneTro.notifications?.toUrl()

                // A missing notifications link fails the stream instead of calling the API.
                url?.let {
                    api.fetchNotificationCenterItems(url)
                } ?: Single.error(RuntimeException("home link key not available"))
            }
            .zipWith(
                featureToggleRepository.getNotificationLifespan(),
                DataModelCombiner
            )
            .flatMapCompletable {
                // This runs once both the item list and the lifespan have emitted;
                // DataModelCombiner joins them for the mapper.
                Logger.log("lld::fetchNotificationCenterItems flatMapCompletable it==> $it")
                dataSource.saveItems(mapper.toNotificationItems(it))
            }
    }

    override fun refreshItems(): Completable {
        // Any fetch error, including a missing link, is swallowed so a refresh still completes.
        return fetchItems().onErrorComplete()
    }

    override fun dismissAll(): Completable {
        // Only expired items are deleted here.
        return dataSource.deleteExpired()
    }

    override fun getCount(): Single<Boolean> {
        return dataSource.hasUnreadItems()
    }

    override fun getItems(): Flowable<List<NotificationCenterItem>> {
        return dataSource.observeItems().map { dbItems -> sortByNewest(dbItems) }
    }

    override fun addItem(notificationCenterItem: NotificationCenterItem): Completable {
        return dataSource.saveItems(listOf(notificationCenterItem))
    }

    override fun dismissItem(notificationId: String): Completable {
        return dataSource.markAsInvoked(notificationId)
    }

    override fun dismissItems(notificationIds: List<String>): Completable {
        return dataSource.hideNotifications(notificationIds)
    }

    /**
     * sortedByDescending treats null as the smallest value, so items with a null createdAt come
     * last.
     */
    private fun sortByNewest(dbItems: List<NotificationCenterItem>) = dbItems.sortedByDescending { it.createdAt }

    private object DataModelCombiner : BiFunction<List<NotificationCenterItemDto>, Number, NotificationCenterData> {
        /**
         * toLong drops any fraction from the lifespan Number.
         */
        override fun apply(t1: List<NotificationCenterItemDto>, t2: Number): NotificationCenterData =
            NotificationCenterData(t1, t2.toLong())
    }
}
