/*
 * Fetches entitlements by delegating directly to the feature toggle repository.
 */
package app.usecases

import app.data.config.FeatureToggleRepository

class GetEntitlementsUseCase(private val repository: FeatureToggleRepository) {
    fun execute() = repository.getEntitlements()
}
