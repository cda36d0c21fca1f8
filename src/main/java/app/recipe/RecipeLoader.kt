package app.recipe

import io.reactivex.rxjava3.core.Flowable
import app.recipe.rating.RecipeFetcher
import org.reactivestreams.Publisher

class RecipeLoader(private val loadRecipeUseCase: RecipeFlowLoader) : RecipeFetcher {
    override fun execute(recipeId: String): Flowable<String> {
        return loadRecipeUseCase.loadRecipeFlow(recipeId).flatMap { recipeResponse ->
            RecipeIdExtractor.mapToRecipeId(recipeResponse)
        }
    }

    private object RecipeIdExtractor {
        /**
         * The String emitted is the response's headerImageUrl, and a null URL maps to Flowable.empty()
         * instead of a value.
         */
        fun mapToRecipeId(it: RecipeDetails): Publisher<String> {
            val headerImageUrl = it.headerImageUrl
            return if (headerImageUrl == null) Flowable.empty() else Flowable.just(
               headerImageUrl
            )
        }
    }
}
