package app.sharing2

import Fg.w_2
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
    ): w_2<String> {
        return w_2.p<String>(RuntimeException("not implemented"))
    }
}
