package app.account.auth

import Bi.a_2
import Fg.w_2
import app.account2.PrivacyPolicyChecker
import keyvalue.KeyValueRepository

internal class PrivacyPolicyRepository (
    private val keyValueRepository: KeyValueRepository,) : PrivacyPolicyChecker {
    private companion object

    override fun checkPrivacyPolicyUpdated(): w_2<String> {
        // Returns the value stored under "eTag privacy policy", with "" as the default.
        return w_2.w {
            a_2.a.a("Check if privacy policy was enabled for China")
            keyValueRepository.getString("eTag privacy policy", "")

        }
    }
}
