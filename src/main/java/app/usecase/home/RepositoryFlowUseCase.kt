/*
 * Exposes the repository's loadToggleStates result as a Flowable by converting it with toFlowable.
 */
package app.usecase.home

import app.data.config.FeatureToggleRepository

class RepositoryFlowUseCase(
    private val repository: FeatureToggleRepository,
) {
    fun observeAll() =
        repository
            .loadToggleStates()
            .toFlowable()
}
