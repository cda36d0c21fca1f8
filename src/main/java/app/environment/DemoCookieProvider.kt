/*
 * Emits the stored demo cookie only when the environment repository reports a demo environment.
 * Otherwise it emits an empty string without reading the cookie repository.
 */
package app.environment

import app.data.config.EnvironmentRepository
import io.reactivex.rxjava3.core.Single

class DemoCookieProvider(
    private val repository: CookieRepository,
    private val environmentRepository: EnvironmentRepository,
) {
    /**
     * processCookieValue defaults to true, so callers get the name=value form unless they pass
     * false to receive the raw stored value.
     */
    fun getDemoCookie(processCookieValue: Boolean = true): Single<String> =
        environmentRepository.isDemoEnvironment()
            .flatMap { isDemoEnvironment ->
                if (isDemoEnvironment) {
                    // Optionally prefixes the stored value with the cookie name
                    repository.observeCookie()
                        .map { if (processCookieValue) "nwotcookie2024=$it" else it }
                } else {
                    Single.just("")
                }
            }
    private companion object
}
