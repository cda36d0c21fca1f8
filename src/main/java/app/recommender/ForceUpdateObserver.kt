/*
 * Checks on each start whether a forced update is required, and dispatches the force-update action
 * when a true value arrives. Stopping cancels the check, and results and failures are only logged.
 */
package app.recommender

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di4.ActionDispatcher
import app.home.repository.PurchasesHomeUseCase
import app.logging.Logger
import app.rx.subscribeCompletable
import app.ui.extensions.observableIoToMain
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

internal class ForceUpdateObserver constructor(
    private val rxBroadcast: ActionDispatcher,
    private val observeForceUpdateUseCase: PurchasesHomeUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    private fun onForceUpdateError(it: Throwable) = Logger.error(it, "check force update failed")

    private fun onForceUpdateSuccess() = Logger.info("check force update successful")

    override fun onStart(owner: LifecycleOwner) {
        // Each emitted flag maps to a Completable, and false maps to an immediate completion, so
        // only true values dispatch. Success is logged only after the upstream completes and every
        // dispatch has finished, and any error ends the check until the next start.
        disposables.add(
            observeForceUpdateUseCase.execute()
                .observableIoToMain()
                .flatMapCompletable { isForceUpdate ->
                    if (isForceUpdate) rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_START_FORCE_UPDATE")
                    else Completable.complete()
                }
                .subscribeCompletable(::onForceUpdateError, ::onForceUpdateSuccess)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
}
