/*
 * Forwards link identifier loading unchanged to the repository and returns its w_2 result.
 */
package app.profile

import Fg.w_2

class ProfileLinkIdentifiersProvider(
    private val repository: PrivacyPolicyRepository
) {

    fun loadLinkIdentifiers(): w_2<ProfileLinkIdentifiers> {
        return repository.loadLinkIdentifiers()
    }
}
