/*
 * Turns the repository's created recipes and the created-recipes config into one collection view
 * model for the created-recipes screen. execute joins the two sources with combineLatest, so a new
 * recipe list yields a new model with the config it already has. The config is wrapped in an
 * Optional, so a missing config still gives a model, with null limit, threshold and privileges.
 * The recipe list is sorted newest first once, and that order sets the cover images, the sort date
 * and the rows.
 */
package renrivex

import android.content.Context
import androidx.core.content.ContextCompat
import app.collection.model.CollectionSource
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.galtarex.domain.GaltaRexConfig
import app.galtarex.domain.MideVio
import app.galtarex.domain.RecipeRepository
import app.galtarex.domain.WorkStatus
import app.galtarex.ui.RecipePrivilegesMapper
import app.recipes.collection.StepGroupViewModel
import app.ui.extensions.replaceTransformation
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Flowable
import java.util.Date
import java.util.Optional

/**
 * The customer's created recipes as one collection, newest first, with the recipe limit and the
 * privileges of the created-recipes config; refresh reloads both from the server first.
 */
class LoadGaltaRexAsCollectionWrapper(
    private val recipeRepository: RecipeRepository,
    private val privilegesMapper: RecipePrivilegesMapper,
    private val context: Context,
    private val imageSize: String,
) {
    /**
     * combineLatest waits until both sources have emitted. The config Maybe turns into exactly one
     * Optional, which is empty when it completes with no value, so a missing config never holds
     * back the list. An error from either source ends the stream.
     */
    fun execute(refresh: Boolean): Flowable<GaltaRexCollectionViewModel> =
        Flowable.combineLatest(
            recipeRepository.observeRecipes(refresh),
            recipeRepository.fetchConfig(refresh).map { Optional.of(it) }
                .defaultIfEmpty(Optional.empty<GaltaRexConfig>()).toFlowable(),
        ) { recipes, config ->
            GaltaRexCollectionViewModel(
                recipeLimit = config.map { it.recipeLimit }.orElse(null),
                recipeLimitThreshold = config.map { it.recipeLimitThreshold }.orElse(null),
                recipePrivileges = config.map { privilegesMapper.map(it) }.orElse(null),
                collectionViewModel = recipes.toCollection(),
            )
        }

    /**
     * Example: recipes created on days 1, 3 and 2 come out as 3, 2, 1. The first three give the
     * cover images, each passed through replaceTransformation("200x166", imageSize), and day 3
     * becomes sortDate. An empty list gives no images, no items and sortDate Date(0).
     */
    private fun List<MideVio>.toCollection(): CollectionViewModel {
        val newestFirst = sortedByDescending { it.createdAt }
        return CollectionViewModel(
            id = "CUSTOMER_RECIPES",
            listType = CollectionSource.CUSTOMER_RECIPES,
            title = context.getString(R.string.collection_created_recipes_title),
            author = "",
            imageUrls = newestFirst.take(3).map { it.imageUrl?.replaceTransformation("200x166", imageSize) },
            offlineAvailable = false,
            isDownloaded = false,
            sortDate = newestFirst.firstOrNull()?.createdAt ?: Date(0),
            sortTitle = "",
            items = newestFirst.map { it.toRecipeItem() },
            recipeDownloadEnabled = false,
        )
    }

    /**
     * A recipe with no imageUrl gets a null image. The row counts as shared only when its work
     * status is PUBLIC.
     */
    private fun MideVio.toRecipeItem() = RecipeListItem.RecipeItem(
        id = id,
        title = title,
        image = imageUrl?.replaceTransformation("200x166", imageSize),
        recipeIndicatorColor = ContextCompat.getColor(context, StepGroupViewModel.mideVioColor),
        isMideVio = true,
        isWorkStatusShared = workStatus == WorkStatus.PUBLIC,
        totalTime = totalTime,
    )
}
