package recipes

import app.galtarex.domain.RecipeRepository
import io.reactivex.rxjava3.core.Single

/** The address of the page that scales a created recipe. */
class LoadZalreVikUrlUseCase(private val repository: RecipeRepository) {
    fun load(recipeId: String): Single<String> = repository.getScaleRecipeUrl(recipeId)
}
