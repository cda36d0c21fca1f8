/*
 * Runs RetryConfigUpdater.updateRetryConfig() every time the lifecycle owner starts, on the
 * threading set by observableIoToMain, and logs either failure or completion. The subscription is
 * added to disposables, and onStop calls e() on them, so each later onStart subscribes again.
 */
package app.recommender

import Xg.l
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.retry.RetryConfigUpdater
import app.ui.extensions.observableIoToMain

class RetryConfigObserver(
    private val observeRetryConfigUseCase: RetryConfigUpdater,
) : DefaultLifecycleObserver {
    private val disposables = Gg.a_2()

    override fun onStart(owner: LifecycleOwner) {
        val disposable =
            observeRetryConfigUseCase
                .updateRetryConfig()
                .observableIoToMain()
                .l(
                    onError = { Bi.a_2.a.d(it, "retry config failed") },
                    onComplete = { Bi.a_2.a.a("retry config updated") },
                )
        disposables.b(disposable)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.e()
    }
}
