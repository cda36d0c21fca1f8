/*
 * Builds one widget view model per stored widget state from a shared list of search results. Each
 * widget takes the leading recipes up to its own slot count. Each image URL is rewritten through
 * replaceTransformation, using a size chosen from the slot count and the largeImage flag, together
 * with the constructor's imageSize.
 */
package app.widget3

import app.presentation.base.Mapper
import app.ui.extensions.replaceTransformation
import search.model.SearchResult
import widget.state.LatestRecipeWidgetState

class LatestRecipeMapper(
    private val imageSize: String,
    private val largeImage: Boolean,
) : Mapper<Any?, Any> {

    /**
     * Generic Mapper entry point that casts its untyped input. A null or non-Pair input throws at
     * the cast. Wrong element types surface only later, when the elements are read.
     */
    override fun map(input: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        return mapToWidgetStates(input as Pair<List<SearchResult>, List<LatestRecipeWidgetState>>)
    }

    fun mapToWidgetStates(
        domainModel: Pair<List<SearchResult>, List<LatestRecipeWidgetState>>
    ): List<LatestRecipeWidgetViewModel> {
        // The output follows the states list: one view model per state, in the same order. An
        // empty states list yields an empty result even when recipes were found.
        val states = domainModel.second

        return states.map { state ->
            val id = state.widgetId
            val amount = state.amountOfRecipes
            // Every widget takes a prefix of the same result list, so a widget for 3 recipes shows
            // the first 3; a widget with more slots than recipes shows those there are.
            val recipes = domainModel.first
                .take(state.amountOfRecipes)
                .map { recipe ->
                    LatestRecipeViewModel(
                        id = recipe.id,
                        imageUrl = recipe.imageUrl?.replaceTransformation(
                            imageSizeFor(state.amountOfRecipes),
                            imageSize
                        ),
                        title = recipe.title,
                    )
                }
            LatestRecipeWidgetViewModel(id, amount, recipes)
        }
    }

    /**
     * The size depends only on the slot count. For example, a count of 1 with largeImage gives
     * "400x333" and without it "200x166". Any other count, including 0 or 4, gives "72x72".
     */
    private fun imageSizeFor(amountOfRecipes: Int) = when (amountOfRecipes) {
        1 -> if (largeImage) "400x333" else "200x166"
        else -> "72x72"
    }
}
