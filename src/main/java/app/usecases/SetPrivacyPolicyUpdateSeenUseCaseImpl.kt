package app.usecases

import Fg.b_2
import app.profile.SessionHandler
import com.evromex.android.foundation.domain.profile.ProfileRepository

class SetPrivacyPolicyUpdateSeenUseCaseImpl(
    private val repository: ProfileRepository,
) : SessionHandler {
    /**
     * Forwards the eTag unchanged to the repository's privacy-policy-seen setter.
     */
    override fun execute(eTag: String): b_2 =
        repository.setPrivacyPolicyUpdateSeen(eTag)
}
