package app.sharing2

import android.net.Uri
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
        // The market's link to the import screen (the deep-link route /shareCollection), naming
        // the collection's recipes and its title in the queries that the import screen reads.
        return Single.fromCallable {
            Uri.parse(marketUrl).buildUpon()
                .appendPath("shareCollection")
                .appendQueryParameter(collectionSharingRecipesQuery, collection.joinToString(collectionSharingRecipesSeparator) { it.recipeId })
                .appendQueryParameter(collectionSharingTitleQuery, collection.title)
                .build().toString()
        }
    }
}
