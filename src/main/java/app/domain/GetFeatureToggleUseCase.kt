/*
 * Reads the current feature-toggle value once by delegating directly to the repository's get().
 */
package app.domain

import app.data.config.FeatureToggleRepository

class GetFeatureToggleUseCase(private val featureToggleRepository: FeatureToggleRepository) {
    fun get() = featureToggleRepository.get()
}
