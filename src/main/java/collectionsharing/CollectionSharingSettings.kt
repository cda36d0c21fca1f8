package collectionsharing

import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Single

/**
 * Builds the link under which a collection is shared.
 */
interface CollectionSharingSettings {
    fun buildShareUrl(marketUrl: String, collection: RecipeCollection): Single<String>
}
