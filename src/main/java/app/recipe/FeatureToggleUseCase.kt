/*
 * Exposes the feature toggle by delegating directly to the repository's loadFeatureToggle call.
 */
package app.recipe

import app.data.config.FeatureToggleRepository

class FeatureToggleUseCase(private val featureToggleRepository: FeatureToggleRepository) {
    fun observeFeatureToggle() = featureToggleRepository.loadFeatureToggle()
}
