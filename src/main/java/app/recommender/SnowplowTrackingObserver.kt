/*
 * Starts or stops the Snowplow tracker according to each value from observeSnowplowAllowed while
 * the lifecycle owner is started. The subscription is kept in disposables, and onStop calls e() on
 * them after the super call.
 */
package app.recommender

import Xg.l
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.presenter.SnowplowTrackingUseCase
import app.ui.extensions.observableIoToMain
import tracking.snowplow.TrackerManager

class SnowplowTrackingObserver(
    private val observeSnowplowEnabledUseCase: SnowplowTrackingUseCase,
    private val snowplowTrackerManager: TrackerManager
) : DefaultLifecycleObserver {
    private val disposables = Gg.a_2()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val disposable =
            observeSnowplowEnabledUseCase
                .observeSnowplowAllowed()
                .w()
                .observableIoToMain()
                .l(
                    onNext = {
                        when {
                            // On each emission, true calls start() and false calls stopTracker().
                            it -> snowplowTrackerManager.start()
                            else -> snowplowTrackerManager.stopTracker()
                        }
                    },
                )
        disposables.b(disposable)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        disposables.e()
    }
}
