package app.collection.sharing

import app.collection2.CollectionItemsProvider
import collectionsharing.CollectionSharingSettings
import io.reactivex.rxjava3.core.Single

/**
 * The link under which a stored collection is shared, built by the sharing settings from the
 * collection as it is kept.
 */
class LoadCollectionSharingUriUseCase(
    private val collectionItemsProvider: CollectionItemsProvider,
    private val sharingSettings: CollectionSharingSettings,
) {
    fun load(collectionId: String, listType: String): Single<String> =
        collectionItemsProvider.getCollectionItems(collectionId, listType, false).firstOrError()
            .flatMap { sharingSettings.buildShareUrl("", it.first()) }
}
