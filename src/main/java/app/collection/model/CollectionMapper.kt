/*
 * Converts a recipe collection and its download state into the detail view model. It resolves the
 * collection type and works out whether every recipe is downloaded. It then builds the rows, with
 * an optional count-and-download header before one row per recipe. From these results it derives
 * the title, preview images and download indicator. The rows are built before the preview images
 * because custom collections take their previews from them.
 */
package app.collection.model

import android.content.Context
import app.evromex.collection.CollectionMessage
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader
import app.data.Mapper
import app.ui.extensions.replaceTransformation
import cookbook.model.RecipeCollection

class CollectionMapper(
    private val imageSize: String,
    private val context: Context,
    private val loadLocaleUseCase: RepositoryStatusReader
) : Mapper<CollectionDomainModelWrapper, CollectionViewModel> {

    /**
     * This is a member extension, usable only inside this mapper. Any collection type without a
     * case here maps to UNKNOWN.
     */
    fun RecipeCollection.CollectionType.toListType(): CollectionSource =
        when (this) {
            RecipeCollection.CollectionType.MANAGED -> CollectionSource.MANAGED
            RecipeCollection.CollectionType.CUSTOM -> CollectionSource.CUSTOM
            RecipeCollection.CollectionType.MY_TIMELINE -> CollectionSource.MY_TIMELINE
            RecipeCollection.CollectionType.RECENTLY_VIEWED -> CollectionSource.RECENTLY_VIEWED
            RecipeCollection.CollectionType.BOOKMARK -> CollectionSource.BOOKMARK
            RecipeCollection.CollectionType.COLLECTION_LIST -> CollectionSource.COLLECTION_LIST
            else -> CollectionSource.UNKNOWN
        }

    /**
     * Custom collections show up to three recipe thumbnails taken from the built rows, with the
     * header row filtered out. Every other type shows a single-element list holding the
     * collection's own image, which may be null.
     */
    private fun createPreviewImageUrls(
        type: CollectionSource,
        items: List<RecipeListItem>,
        recipeCollection: RecipeCollection
    ) = if (CollectionSource.CUSTOM == type)
        items
            .filter { it.itemType == CollectionItemType.RECIPE }
            .take(3)
            .map { (it as RecipeListItem.RecipeItem).image?.replaceTransformation("72x72", imageSize) }
    else
        listOf(recipeCollection.imageUrl?.replaceTransformation("72x72", imageSize))

    override fun map(domainModel: CollectionDomainModelWrapper): CollectionViewModel {
        val recipeCollection = domainModel.collection
        val recipeDownloadEnabled = domainModel.recipeDownloadEnabled
        val type = recipeCollection.listType.toListType()
        // Stays false unless the collection is offered offline. For an offline collection with no
        // recipes, all() returns true, so it counts as downloaded.
        var isCompletelyDownloaded = false
        if (recipeCollection.offlineAvailable) {
            isCompletelyDownloaded = recipeCollection
                .all { domainModel.downloadedRecipeIds.contains(it.recipeId) }
        }

        val items = mutableListOf<RecipeListItem>()

        // The header is skipped for an empty collection, and also when every recipe is downloaded
        // and downloads are enabled. For example, five recipes that are all downloaded still get
        // the header if downloads are disabled.
        if (!(isCompletelyDownloaded && recipeDownloadEnabled) && !recipeCollection.isEmpty()) {
            items.add(RecipeListItem.RecipeCountAndDownloadItem())
        }

        // A recipe row is marked downloaded only when the collection is offline and the recipe's
        // id is in the downloaded set.
        items.addAll(recipeCollection
            .map { recipe ->
                RecipeListItem.RecipeItem(
                    id = recipe.recipeId,
                    title = recipe.title,
                    image = recipe.imageUrl?.replaceTransformation("200x166", imageSize),
                    isDownloaded =
                    recipeCollection.offlineAvailable &&
                        domainModel.downloadedRecipeIds.contains(recipe.recipeId),
                    isDownloading = recipeCollection.offlineAvailable
                )
            }
        )
        return CollectionViewModel(
            id = recipeCollection.collectionId,
            listType = type,
            title = when (type) {
                // Bookmarks, recently viewed and the collection list use localized titles, while
                // all other types keep the collection's own title.
                CollectionSource.BOOKMARK -> context.withLocale(loadLocaleUseCase).getString(CollectionMessage.bookmarksTitle)
                CollectionSource.RECENTLY_VIEWED -> context.withLocale(loadLocaleUseCase).getString(CollectionMessage.recentlyViewedTitle)
                CollectionSource.COLLECTION_LIST -> context.withLocale(loadLocaleUseCase).getString(CollectionMessage.collectionListTitle)
                else -> recipeCollection.title
            },
            author = recipeCollection.author,
            imageUrls = createPreviewImageUrls(type, items, recipeCollection),
            offlineAvailable = recipeCollection.offlineAvailable,
            isDownloaded = isCompletelyDownloaded,
            sortDate = recipeCollection.created,
            sortTitle = recipeCollection.title,
            items = items,
            recipeDownloadEnabled = recipeDownloadEnabled
        ).apply {
            // Shown only for a non-empty collection that is offline and has downloads enabled,
            // however many of its recipes are already downloaded.
            isDownloadIndicatorVisible =
                !recipeCollection.isEmpty() && offlineAvailable && recipeDownloadEnabled
        }
    }
}
