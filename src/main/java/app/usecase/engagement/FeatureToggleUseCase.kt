/*
 * Returns the repository's feature-toggle fetch directly, without changing or filtering it.
 */
package app.usecase.engagement

import app.data.config.FeatureToggleRepository

class FeatureToggleUseCase(
    private val featureToggleRepository: FeatureToggleRepository
) {
    fun getFeatureToggles() = featureToggleRepository.fetchFeatureToggles()
}
