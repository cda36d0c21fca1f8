/*
 * Turns a list of search results into a collection view model. Its item list begins with a single
 * count-and-download header, followed by one recipe item per result in input order. Each image URL
 * is passed to replaceTransformation with "200x166" and the configured imageSize.
 */
package app.recipes.collection

import app.collection.model.CollectionSource
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.presentation.base.Mapper
import extensions.replaceTransformation
import search.model.SearchResult
import java.util.Date

class RecipeCollectionMapper(
    private val imageSize: String
) : Mapper<List<SearchResult>, CollectionViewModel> {

    /**
     * Only recipes come from the input; the other fields are fixed values, and sortDate is the
     * time of mapping.
     */
    override fun toViewModel(domainModel: List<SearchResult>): CollectionViewModel = CollectionViewModel(
        id = "",
        listType = CollectionSource.CUSTOM,
        title = "",
        author = "",
        imageUrls = emptyList(),
        offlineAvailable = false,
        isDownloaded = false,
        sortDate = Date(),
        sortTitle = "",
        items = createRecipeItems(domainModel),
        recipeDownloadEnabled = false
    )

    private fun createRecipeItems(
        domainModel: List<SearchResult>
    ): List<RecipeListItem> {

        // The header is added first, so index 0 is always that item. An empty input still gives a
        // list of size 1.
        val headingAndFooter: MutableList<RecipeListItem> = mutableListOf(
            RecipeListItem.RecipeCountAndDownloadItem()
        )

        return headingAndFooter.apply {
            addAll(domainModel.map {
                RecipeListItem.RecipeItem(
                    id = it.id,
                    title = it.title,
                    image = it.imageUrl?.replaceTransformation(
                        active = "200x166",
                        replacement = imageSize)
                )
            })
        }
    }

    /**
     * Delegates to toViewModel, so both entry points map the same way. Each call builds a new view
     * model with its own sortDate.
     */
    override fun map(source: List<SearchResult>): CollectionViewModel = toViewModel(source)
}
