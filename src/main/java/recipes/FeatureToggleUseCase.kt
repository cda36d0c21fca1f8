/*
 * Exposes the feature-toggle stream by delegating straight to FeatureToggleRepository.
 */
package recipes

import app.data.config.FeatureToggleRepository

class FeatureToggleUseCase(private val featureToggleRepository: FeatureToggleRepository) {

    fun observeFeatureToggles() = featureToggleRepository.observeFeatureToggles()
}
