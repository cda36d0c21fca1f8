/*
 * Exposes the feature toggles as a Single, returning the feature toggle repository's result
 * without changes.
 */
package app.usecases

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single

class GetFeatureToggleUseCase(
    private val featureToggleRepository: FeatureToggleRepository
) {
    fun execute(): Single<FeatureToggles> = featureToggleRepository.getFeatureToggles()
}
