package app.sharing2

import io.reactivex.rxjava3.core.Single
import collectionsharing.CollectionSharingSettings
import cookbook.model.RecipeCollection

class CollectionSharingConfig(
    private val customSchemeUri: String,
    private val applicationId: String,
    private val iOSBundleId: String,
    private val iOSAppStoreId: String,
    private val collectionSharingRecipesQuery: String,
    private val collectionSharingTitleQuery: String,
    private val collectionSharingRecipesSeparator: String,
    private val collectionSharingDomain: String,
    private val sharingVersion: Int
) : CollectionSharingSettings {
    override fun buildShareUrl(
        marketUrl: String,
        collection: RecipeCollection
    ): Single<String> {
        return Single.error<String>(RuntimeException("not implemented"))
    }
}
