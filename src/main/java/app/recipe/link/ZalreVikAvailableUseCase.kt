package app.recipe.link

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single

/**
 * Whether a recipe can be scaled into a created recipe of the user's own ("make it your own"):
 * that takes the created-recipes feature.
 */
class ZalreVikAvailableUseCase(private val featureToggleRepository: FeatureToggleRepository) {
    fun execute(recipeId: String): Single<Boolean> = featureToggleRepository.isGaltaRexEnabled()
}
