package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di4.ActionDispatcher
import app.di4.ActionDispatcher.ActionHandler
import app.ui.extensions.completableIoToMain
import io.reactivex.rxjava3.disposables.CompositeDisposable
import sync.SyncRequest
import timber.log.Timber

/**
 * Observes the app lifecycle to trigger a sync of all data.
 */
class AppLifecycleObserver(
    private val actionHandlers: List<@JvmSuppressWildcards ActionHandler>
) : DefaultLifecycleObserver {

    /**
     * Shared by onStart and onStop so that onStop can reach what onStart registered here.
     */
    private val syncDisposables = CompositeDisposable()

    /**
     * Triggers a sync of all data.
     *
     * @param owner the observed lifecycle owner
     */
    override fun onStart(owner: LifecycleOwner) {
        // A new broadcast is built and sent on every onStart of the owner, so each start requests
        // a full sync again.
        syncDisposables.add(
            ActionDispatcher(actionHandlers, null)
                .dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL", SyncRequest(false))
                .completableIoToMain()
                .subscribe(
                    {
                        Timber.d("trigger sync all success")
                    },
                    {
                        // Both outcomes only log; a failed sync waits for the next onStart.
                        Timber.e(it, "trigger sync all failed")
                    }
                )
        )
    }

    /**
     * Releases the subscriptions started in [onStart].
     *
     * @param owner the observed lifecycle owner
     */
    override fun onStop(owner: LifecycleOwner) {
        syncDisposables.clear()
    }
}
