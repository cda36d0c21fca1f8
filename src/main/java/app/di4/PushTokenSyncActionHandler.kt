/*
 * Handles dispatched actions by starting a one-time push-token sync when the action id matches,
 * and completes at once for every other action. The action data is parsed as a sync request, and
 * its scopes are joined and passed to the worker helper.
 */
package app.di4

import io.reactivex.rxjava3.core.Completable
import android.content.Context
import android.os.Parcelable
import sync.SyncRequest
import app.sync.data.SyncKind
import sync.SyncWorkerHelper
import sync.join

class PushTokenSyncActionHandler(private val syncWorkerHelper: SyncWorkerHelper) : ActionDispatcher.ActionHandler {

    override fun handle(context: Context?,
                        rxBroadcast: ActionDispatcher,
                        actionId: String,
                        intent: Parcelable?,
                        value: Int?,
                        extra: Int): Completable {
        // This uses startsWith rather than equality, so ids that carry a suffix after this prefix
        // also trigger the sync.
        return if (actionId.startsWith("com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC")) {
            triggerPushTokenSync(intent)
        } else {
            Completable.complete()
        }
    }

    private fun triggerPushTokenSync(intent: Parcelable?): Completable {
        val syncRequest = SyncRequest.parse(intent);
        return syncWorkerHelper.startOneTimeSync(SyncKind.PushTokenSync,
                syncRequest.syncScopes.join(),
                true);
    }

}
