package app.recipes.collection

import app.collection.model.CollectionSource
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.presentation.base.Mapper
import app.ui.extensions.replaceTransformation
import search.model.SearchResult
import java.util.Date

class RecipeCollectionMapper(
    private val imageSize: String
) : Mapper<List<SearchResult>, CollectionViewModel> {

    /**
     * Only recipes come from the input; the other fields are fixed values, and modifiedAt is the
     * time of mapping.
     */
    fun toViewModel(domainModel: List<SearchResult>): CollectionViewModel = CollectionViewModel(
        id = "",
        source = CollectionSource.CUSTOM,
        title = "",
        imageUrl = "",
        editorialContentTags = emptyList(),
        isCustom = false,
        isClosed = false,
        isNew = false,
        modifiedAt = Date(),
        todaysRecipeId = "",
        recipes = createRecipeItems(domainModel),
        isLoading = false
    )

    private fun createRecipeItems(
        domainModel: List<SearchResult>
    ): List<RecipeListItem> {

        // The count and download row always comes first, so the result has one more item than the
        // input, and an empty input still yields this one row.
        val headingAndFooter: MutableList<RecipeListItem> = mutableListOf(
            RecipeListItem.RecipeCountAndDownloadItem()
        )

        return headingAndFooter.apply {
            addAll(domainModel.map {
                // Image URLs carrying the 200x166 transformation get imageSize instead; a null URL
                // stays null.
                RecipeListItem.RecipeItem(
                    id = it.id,
                    title = it.title,
                    imageUrl = it.imageUrl?.replaceTransformation(
                        originalTransformation = "200x166",
                        newTransformation = imageSize)
                )
            })
        }
    }

    override fun map(source: List<SearchResult>): CollectionViewModel = toViewModel(source)
}
