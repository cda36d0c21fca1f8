/*
 * Refreshes the experiment feed on each start and logs the outcome, cancelling the refresh on
 * stop. The class also acts as a KeyValueListener whose reset hands back the provider's experiment
 * stream.
 */
package app.recommender

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.experiment.ExperimentConfigProvider
import app.experiment.ExperimentFeedProvider
import app.keyvalue.KeyValueListener
import app.logging.Logger
import app.rx.subscribeCompletable
import app.ui.extensions.completableIoToMain
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

internal class RemoteConfigExperimentObserver constructor(
    private val updateRemoteConfigExperimentUseCase: ExperimentFeedProvider,
    private val resetRemoteConfigExperimentUseCase: ExperimentConfigProvider,
) : DefaultLifecycleObserver, KeyValueListener {

    private val disposables = CompositeDisposable()

    private fun onUpdateError(it: Throwable) =
        Logger.error(it, "firebase experiment remote config update failed")

    private fun onUpdateSuccess() = Logger.info("firebase experiment remote config updated")

    /**
     * The Completable is returned unsubscribed and is not added to disposables, so the caller runs
     * it and onStop does not cancel it.
     */
    override fun resetExperiment(): Completable {
        return resetRemoteConfigExperimentUseCase.getExperimentStream()
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            updateRemoteConfigExperimentUseCase.getFeed()
                .completableIoToMain()
                .subscribeCompletable(::onUpdateError, ::onUpdateSuccess)
        )
    }

    /**
     * clear() keeps the container reusable for the next start.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
}
