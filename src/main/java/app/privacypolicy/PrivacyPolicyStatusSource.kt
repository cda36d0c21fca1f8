/*
 * Reports whether the user still has to accept the privacy policy, judged from the ETag loaded
 * from the profile.
 */
package app.privacypolicy

import app.profile.PrivacyPolicyRepository
import com.evromex.android.foundation.domain.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class PrivacyPolicyStatusSource(
    private val repository: ProfileRepository,
) : PrivacyPolicyRepository {

    override fun needsPrivacyPolicyAcceptance(): Single<Boolean> =
        repository
            .loadPrivacyPolicyETag()
            .map(NotAcceptedFilter::isNotAccepted)

    private object NotAcceptedFilter {
        // Exact, case-sensitive match: only "Accepted" yields false, so "accepted" yields true.
        fun isNotAccepted(eTag: String): Boolean = eTag != "Accepted"
    }
}
