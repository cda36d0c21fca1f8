package app.recipe

import Fg.i_2
import app.recipe.rating.RecipeFetcher
import vi.a_2

class RecipeLoader(private val loadRecipeUseCase: RecipeFlowLoader) : RecipeFetcher {
    override fun execute(recipeId: String): i_2<String> {
        return loadRecipeUseCase.loadRecipeFlow(recipeId).P { recipeResponse ->
            RecipeIdExtractor.mapToRecipeId(recipeResponse)
        }
    }

    private object RecipeIdExtractor {
        /**
         * The String emitted is the response's headerImageUrl, and a null URL maps to i_2.K()
         * instead of a value.
         */
        fun mapToRecipeId(it: RecipeResponse): a_2<String> {
            val headerImageUrl = it.headerImageUrl
            return if (headerImageUrl == null) i_2.K() else i_2.X(
               headerImageUrl
            )
        }
    }
}
