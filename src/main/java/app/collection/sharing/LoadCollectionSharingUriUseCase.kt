package app.collection.sharing

import app.collection2.CollectionItemsProvider
import app.data.config.LoadMarketUrlUseCase
import collectionsharing.CollectionSharingSettings
import io.reactivex.rxjava3.core.Single

/**
 * The link under which a stored collection is shared, built by the sharing settings from the
 * collection as it is kept, under the user's market address.
 */
class LoadCollectionSharingUriUseCase(
    private val collectionItemsProvider: CollectionItemsProvider,
    private val sharingSettings: CollectionSharingSettings,
    private val loadMarketUrlUseCase: LoadMarketUrlUseCase,
) {
    fun load(collectionId: String, listType: String): Single<String> =
        collectionItemsProvider.getCollectionItems(collectionId, listType, false).firstOrError()
            .flatMap { collections ->
                loadMarketUrlUseCase.execute().flatMap { sharingSettings.buildShareUrl(it, collections.first()) }
            }
}
