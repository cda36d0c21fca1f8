/*
 * Triggers a remote config update on each start, logs whether it succeeded, and cancels it on
 * stop.
 */
package app.recommender

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger
import app.remoteconfig.ConfigDefaultProvider
import app.rx.subscribeCompletable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class RemoteConfigUpdateObserver constructor(
    private val updateRemoteConfigUseCase: ConfigDefaultProvider,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    private fun onUpdateError(it: Throwable) = Logger.error(it, "update remote config failed")

    private fun onUpdateSuccess() = Logger.info("update remote config successful")

    override fun onStart(owner: LifecycleOwner) {
        // No scheduler operator is applied here, unlike the other observers, so subscription
        // happens on the thread that delivers onStart, and threading is left to provide().
        disposables.add(
            updateRemoteConfigUseCase.provide()
                .subscribeCompletable(::onUpdateError, ::onUpdateSuccess)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
}
