/*
 * Maps each list that the repository's title search emits over created recipes to a collection
 * view model made only of recipe rows. The fixed id and the CUSTOMER_RECIPES source match those of
 * LoadGaltaRexAsCollectionWrapper. Title, author, cover images and sort title are left empty, and
 * the sort date is Date(0).
 */
package renrivex

import android.content.Context
import androidx.core.content.ContextCompat
import app.collection.model.CollectionSource
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.galtarex.domain.RecipeRepository
import app.galtarex.domain.WorkStatus
import app.recipes.collection.StepGroupViewModel
import app.ui.extensions.replaceTransformation
import io.reactivex.rxjava3.core.Flowable
import java.util.Date

/**
 * The customer's created recipes whose titles match a search, as one collection of recipe rows
 * (the search within my recipes merges them with the recipes of the collections).
 */
class SearchResultCollectionWrapper(
    private val recipeRepository: RecipeRepository,
    private val context: Context,
    private val imageSize: String,
) {
    /**
     * The rows keep the order that searchRecipes gives, with no sorting. An empty result gives a
     * model with no items.
     */
    fun execute(searchText: String): Flowable<CollectionViewModel> =
        recipeRepository.searchRecipes(searchText).map { recipes ->
            CollectionViewModel(
                id = "CUSTOMER_RECIPES",
                listType = CollectionSource.CUSTOMER_RECIPES,
                title = "",
                author = "",
                imageUrls = emptyList(),
                offlineAvailable = false,
                isDownloaded = false,
                sortDate = Date(0),
                sortTitle = "",
                items = recipes.map {
                    // Each row is built the same way as in
                    // LoadGaltaRexAsCollectionWrapper.toRecipeItem: the image goes through
                    // replaceTransformation("200x166", imageSize), the row uses the created-recipe
                    // indicator colour, and it counts as shared only for PUBLIC.
                    RecipeListItem.RecipeItem(
                        id = it.id,
                        title = it.title,
                        image = it.imageUrl?.replaceTransformation("200x166", imageSize),
                        recipeIndicatorColor = ContextCompat.getColor(context, StepGroupViewModel.mideVioColor),
                        isMideVio = true,
                        isWorkStatusShared = it.workStatus == WorkStatus.PUBLIC,
                        totalTime = it.totalTime,
                    )
                },
                recipeDownloadEnabled = false,
            )
        }
}
