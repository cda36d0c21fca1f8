package recipeediturl

import app.galtarex.domain.RecipeRepository
import io.reactivex.rxjava3.core.Single

/**
 * The address of a created recipe's web editor.
 */
class LoadMideVioEditUrlUseCase(private val repository: RecipeRepository) {
    operator fun invoke(recipeId: String): Single<String> = repository.getEditPageUrl(recipeId)
}
