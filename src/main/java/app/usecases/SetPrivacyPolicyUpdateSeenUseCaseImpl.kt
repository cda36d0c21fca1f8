/*
 * Marks the privacy policy update as seen by passing the given eTag to the profile repository and
 * returning its Completable unchanged.
 */
package app.usecases

import io.reactivex.rxjava3.core.Completable
import app.profile.SessionHandler
import com.evromex.android.foundation.domain.profile.ProfileRepository

class SetPrivacyPolicyUpdateSeenUseCaseImpl(
    private val repository: ProfileRepository,
) : SessionHandler {
    override fun execute(eTag: String): Completable =
        repository.setPrivacyPolicyUpdateSeen(eTag)
}
