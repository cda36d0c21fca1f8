package app.account2

import io.reactivex.rxjava3.core.Single

/**
 * Emits the stored tag of the privacy policy version that the user saw, "" for none.
 */
interface PrivacyPolicyChecker {
    fun checkPrivacyPolicyUpdated(): Single<String>
}
