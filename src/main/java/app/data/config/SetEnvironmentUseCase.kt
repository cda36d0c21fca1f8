/*
 * Passes a new environment base URL to the repository and returns its Completable unchanged.
 */
package app.data.config

import io.reactivex.rxjava3.core.Completable

class SetEnvironmentUseCase internal constructor(
    private val environmentRepository: EnvironmentRepository
) {
    fun updateBaseUrl(environmentBaseUrl: String): Completable =
        environmentRepository.updateBaseUrl(environmentBaseUrl)
}
