/*
 * loadStatus hands back the feature toggle repository's loadStatus result without changes.
 */
package app.recipe

import app.data.config.FeatureToggleRepository

class RepositoryStatusUseCase(private val repository: FeatureToggleRepository) {
    fun loadStatus() = repository.loadStatus()
}
