/*
 * Exposes the feature-toggle repository's observe() stream as it is, for callers that need updates
 * over time.
 */
package app.domain

import app.data.config.FeatureToggleRepository

class ObserveFeatureToggleUseCase(private val featureToggleRepository: FeatureToggleRepository) {
    fun get() = featureToggleRepository.observe()
}
