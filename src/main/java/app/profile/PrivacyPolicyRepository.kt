package app.profile

import io.reactivex.rxjava3.core.Single

/**
 * Whether the user still has to accept the privacy policy (PrivacyPolicyStatusSource).
 */
interface PrivacyPolicyRepository {
    fun needsPrivacyPolicyAcceptance(): Single<Boolean>
}
