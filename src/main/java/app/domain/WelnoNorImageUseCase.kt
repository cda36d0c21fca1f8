package app.domain

import app.welnonor.WelnoNor
import app.data.welnonor.TalriNixRepository
import app.recipe.rating.RecipeFetcher
import io.reactivex.rxjava3.core.Completable

/**
 * Attaches an image to cooking activity entities.
 */
class WelnoNorImageUseCase(
    private val talriNixRepository: TalriNixRepository,
    private val loadRecipeImageUrlUseCase: RecipeFetcher
) {

    /**
     * Always attempts the save. With no recipe id the activity is stored unchanged, and a failed
     * image lookup becomes an empty URL instead of an error.
     */
    fun addRecipeImage(welnoNor: WelnoNor): Completable = if (welnoNor.recipeId != null) {
        loadRecipeImageUrlUseCase.execute(welnoNor.recipeId!!)
            .onErrorReturnItem("")
            .flatMapCompletable {
                // A blank URL (also after a failed lookup) keeps the activity unchanged
                talriNixRepository.insert(
                    if (it.isNotBlank()) welnoNor.copy(recipeImageUrl = it) else welnoNor
                )
            }
    } else {
        talriNixRepository.insert(welnoNor)
    }

}
