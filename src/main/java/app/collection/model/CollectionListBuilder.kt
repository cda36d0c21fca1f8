/*
 * Builds the single summary entry that stands for all saved collections: a localized title, the
 * number of collections, and preview image URLs taken from the first three collections after
 * sorting them by the user's sort preference. Its sortDate is the build time and its sortTitle is
 * empty.
 */
package app.collection.model

import android.content.Context
import app.evromex.collection.CollectionMessage
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader
import app.ui.extensions.replaceTransformation
import cookbook.model.RecipeCollection
import java.util.Date
import java.util.Locale

internal class CollectionListBuilder(
    private val context: Context,
    private val loadLocaleUseCase: RepositoryStatusReader,
    private val imageSize: String
) {
    /**
     * recipeItemCount counts collections, not recipes. Fewer than three collections give a shorter
     * image list, and a collection whose imageUrl is null keeps a null entry.
     */
    fun buildCollectionList(
        savedCollections: List<RecipeCollection>,
        sortPref: String
    ): CollectionListViewModel = CollectionListViewModel(
        id = "COLLECTION_LIST",
        listType = CollectionSource.COLLECTION_LIST,
        title = context.withLocale(loadLocaleUseCase).getString(CollectionMessage.collectionListTitle),
        imageUrls = emptyList(),
        offlineAvailable = false,
        isDownloaded = false,
        isDownloadIndicatorVisible = false,
        sortDate = Date(),
        sortTitle = "",
        isSelected = false,
        recipeItemCount = savedCollections.size,
        collectionImageUrls = sortCollections(
            savedCollections,
            sortPref
        ).take(3).map { it.imageUrl?.replaceTransformation("72x72", imageSize) }
    )

    /**
     * The preference is matched without regard to case, so "creation_date" selects date order,
     * while "TITLE", "" or any other value falls back to title order.
     */
    private fun sortCollections(collections: List<RecipeCollection>, sortPref: String): List<RecipeCollection> =
        if (sortPref.lowercase() == "CREATION_DATE".lowercase()) {
            collections.sortedWith(CreationDateComparator())
        } else {
            collections.sortedWith(TitleComparator())
        }

    private class TitleComparator : Comparator<RecipeCollection> {
        /**
         * Titles are lowercased with Locale.ROOT so the order does not depend on the device
         * language.
         */
        override fun compare(recipeCollection1: RecipeCollection, recipeCollection2: RecipeCollection) =
            compareValues(recipeCollection1.title.lowercase(Locale.ROOT), recipeCollection2.title.lowercase(Locale.ROOT))
    }

    private class CreationDateComparator : Comparator<RecipeCollection> {
        /**
         * The arguments are swapped, so newer creation dates sort first.
         */
        override fun compare(recipeCollection1: RecipeCollection, recipeCollection2: RecipeCollection) =
            compareValues(recipeCollection2.created, recipeCollection1.created)
    }
}
