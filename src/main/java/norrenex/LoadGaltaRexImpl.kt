/*
 * Answers whether the saved recipe count has reached its limit.
 */
package norrenex

import app.galtarex.domain.LoadGaltaRexUseCase
import app.recipe.presentation.LoadGaltaRex
import io.reactivex.rxjava3.core.Single

class LoadGaltaRexImpl(private val loadGaltaRexUseCase: LoadGaltaRexUseCase) : LoadGaltaRex {
    override fun execute(forceRefresh: Boolean): Single<Boolean> {
        // A null config or limit counts as 0, which gives true; an empty stream makes firstOrError
        // fail.
        return loadGaltaRexUseCase.execute(forceRefresh)
                .map { (it.config?.recipeLimit ?: 0) <= it.recipes.size }
                .firstOrError()
    }
}
