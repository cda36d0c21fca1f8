/*
 * On each start, runs the token sync and then the privacy-policy check, mapping the returned eTag
 * to a completion. Stopping cancels the chain. Only success or failure is logged, and nothing else
 * follows from the result.
 */
package app.recommender

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.config.SyncUseCase
import app.di4.ActionDispatcher
import app.logging.Logger
import app.profile.CheckPrivacyPolicyUpdatedUseCase
import app.rx.subscribeCompletable
import app.ui.extensions.completableIoToMain
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

internal class PrivacyPolicyObserver constructor(
    private val rxBroadcast: ActionDispatcher,
    private val validateTokenUseCase: SyncUseCase,
    private val checkPrivacyPolicyUpdatedUseCase: CheckPrivacyPolicyUpdatedUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    private fun onCheckError(it: Throwable) =
        Logger.error(it, "error while checking privacy policy updated")

    private fun onCheckSuccess() {
        Logger.info("check privacy policy updated successful")
    }

    override fun onStart(owner: LifecycleOwner) {
        // The policy check starts only after the sync completes, and a sync error skips it and
        // goes to onCheckError.
        disposables.add(
            validateTokenUseCase.execute()
                .andThen(checkPrivacyPolicyUpdatedUseCase.execute())
                .flatMapCompletable { eTag -> PrivacyPolicyETagMapper.completeForETag(eTag) }
                .completableIoToMain()
                .subscribeCompletable(::onCheckError, ::onCheckSuccess)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    private object PrivacyPolicyETagMapper {

        // The received eTag is not evaluated; the check only has to complete.
        fun completeForETag(eTag: String): Completable {
            // Every eTag yields immediate completion, so onCheckSuccess fires whenever both
            // upstream steps succeed.
            return Completable.complete()
        }
    }
}
