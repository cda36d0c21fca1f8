/*
 * Thin pass-through that returns the repository's feature toggle observable without transforming
 * it.
 */
package app.presenter

import app.data.config.FeatureToggleRepository

class FeatureToggleUseCase(private val featureToggleRepository: FeatureToggleRepository) {
    fun getFeatureToggles() = featureToggleRepository.observeFeatureToggles()
}
