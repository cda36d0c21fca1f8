/*
 * Reports third-party login as available only when both the constructor flag and the repository's
 * toggle value are true.
 */
package app.auth.login

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single

class ThirdPartyLoginAvailability(
    private val repository: FeatureToggleRepository,
    private val enabled: Boolean
) {

    operator fun invoke(): Single<Boolean> = repository
        .observe()
        .map { enabled && it }
}
