/*
 * Exposes the environment repository's getEnvironmentUrl Completable unchanged, so callers see
 * only completion or an error.
 */
package app.environment

import app.data.config.EnvironmentRepository
import io.reactivex.rxjava3.core.Completable

class EnvironmentUrlProvider(private val environmentRepository: EnvironmentRepository) {

    fun getEnvironmentUrl(): Completable = environmentRepository.getEnvironmentUrl()
}
