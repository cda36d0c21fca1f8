/*
 * Emits the legal update URL when the legal update toggle is enabled, and otherwise a single empty
 * string. The URL fetch starts only after the toggle value arrives, and errors from either step
 * reach the subscriber.
 */
package app.usecases

import app.data.config.FeatureToggleRepository
import com.evromex.android.foundation.domain.profile.ObserveLegalUpdateUseCase
import com.evromex.android.foundation.domain.profile.ProfileRepository
import io.reactivex.rxjava3.core.Observable

class ObserveLegalUpdateUseCaseImpl(
    private val profileRepository: ProfileRepository,
    private val featureToggleRepository: FeatureToggleRepository
) :
    ObserveLegalUpdateUseCase {

    override fun execute(): Observable<String> =
        featureToggleRepository.isLegalUpdateEnabled().toObservable().flatMap { featureEnabled ->
            if (featureEnabled) {
                profileRepository.fetchLegalUpdateUrl().toObservable()
            } else {
                Observable.just("")
            }
        }
}
