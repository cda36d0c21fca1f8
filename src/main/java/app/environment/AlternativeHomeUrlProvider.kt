/*
 * Emits the stored alternative home document URL, but only after the repository confirms that one
 * has been set.
 */
package app.environment

import app.data.config.EnvironmentRepository
import io.reactivex.rxjava3.core.Single

class AlternativeHomeUrlProvider(private val environmentRepository: EnvironmentRepository) {

    fun getAlternativeHomeDocument(): Single<String> =
        environmentRepository.hasAlternativeHomeDocumentUrl()
            .flatMap {
                // When the flag is false, the Single fails instead of emitting, so subscribers
                // must handle onError.
                if (it) environmentRepository.getAlternativeHomeDocumentUrl()
                else Single.error(Exception("alternative home document url is not set"))
            }
}
