/*
 * Reads a stored privacy-policy value lazily: the key-value lookup runs only when the returned
 * Single is subscribed to, and a missing entry yields the empty default.
 */
package app.account.auth

import app.account2.PrivacyPolicyChecker
import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class PrivacyPolicyRepository (
    private val keyValueRepository: KeyValueRepository,) : PrivacyPolicyChecker {
    private companion object;

    override fun checkPrivacyPolicyUpdated(): Single<String> {
        return Single.fromCallable {
            Timber.d("Check if privacy policy was enabled for China")
            keyValueRepository.getString("eTag privacy policy", "")

        }
    }
}
