/*
 * Turns one RecipeCollection into the CollectionViewModel used for search results: map hands the
 * collection to a private extension that builds a RecipeItem for each recipe the collection yields
 * and then fills the collection-level fields. The only state is imageSize, given at construction
 * and used for both the recipe images and the collection image, so one instance can map any number
 * of collections.
 */
package app.categorysearch

import app.collection.model.CollectionSource
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.presentation.base.Mapper
import app.ui.extensions.replaceTransformation
import cookbook.model.RecipeCollection

class MideVioSearchMapper(private val imageSize: String) :
    Mapper<RecipeCollection, CollectionViewModel> {

    override fun map(domainModel: RecipeCollection): CollectionViewModel {
        return domainModel.toViewModel()
    }

    // Its own JVM name: Mapper's toViewModel(RecipeCollection) has the same signature.
    @JvmName("collectionToViewModel")
    private fun RecipeCollection.toViewModel(): CollectionViewModel {
        val collection = this
        // Image URLs pass through replaceTransformation with imageSize, and a null URL stays null;
        // recipes are never marked downloaded.
        val items = this.map { recipe ->
            val recipeImageUrl = recipe.imageUrl?.replaceTransformation("200x166", imageSize)
            // Each item keeps the recipe's id and title unchanged, so later sorting by title sees
            // the raw recipe titles.
            RecipeListItem.RecipeItem(
                id = recipe.recipeId,
                title = recipe.title,
                image = recipeImageUrl,
                isDownloaded = false
            )
        }
        // The result is always a SEARCH list marked offline-available and downloaded, with recipe
        // download off; imageUrls always holds exactly one entry, which is null when the
        // collection has no image URL, and sortDate and sortTitle copy created and title.
        return CollectionViewModel(
            id = collection.collectionId,
            listType = CollectionSource.SEARCH,
            title = collection.title,
            author = collection.author,
            imageUrls = listOf(collection.imageUrl?.replaceTransformation("72x72", imageSize)),
            offlineAvailable = true,
            isDownloaded = true,
            sortDate = collection.created,
            sortTitle = collection.title,
            items = items,
            recipeDownloadEnabled = false
        )
    }
}
