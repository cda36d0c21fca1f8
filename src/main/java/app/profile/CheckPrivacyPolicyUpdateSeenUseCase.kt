package app.profile

import io.reactivex.rxjava3.core.Single

/**
 * Emits the tag of the privacy policy version the user has seen; "" when none is stored.
 */
interface CheckPrivacyPolicyUpdateSeenUseCase {
    fun execute(): Single<String>
}
