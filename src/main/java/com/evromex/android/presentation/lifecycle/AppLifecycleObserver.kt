package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.BroadcastExtras
import broadcast.RxBroadcast
import pl.a_2
import reactive.toUi

/**
 * Observes the app lifecycle to trigger a sync of all data.
 */
class AppLifecycleObserver(
    private val actionHandlers: List<@JvmSuppressWildcards ActionHandler>
) : DefaultLifecycleObserver {

    /**
     * Shared by onStart and onStop so that onStop can reach what onStart registered here.
     */
    private val syncDisposables = a_2()

    /**
     * Triggers a sync of all data.
     *
     * @param owner the observed lifecycle owner
     */
    override fun onStart(owner: LifecycleOwner) {
        // A new broadcast is built and sent on every onStart of the owner, so each start requests
        // a full sync again.
        syncDisposables.c(
            RxBroadcast(actionHandlers, null)
                .send("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL", BroadcastExtras.create(false))
                .toUi()
                .Q(
                    {
                        vo.a_2.a.a("trigger sync all success")
                    },
                    {
                        // Both outcomes only log; a failed sync waits for the next onStart.
                        vo.a_2.a.d(it, "trigger sync all failed")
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
        syncDisposables.f()
    }
}
