/*
 * Turns two sync broadcast action ids into a one-time sync scheduled through SyncWorkerHelper.
 * Every other id, along with a null context, is handled by returning a Completable that completes
 * at once without doing any work.
 */
package app.sync.broadcast

import io.reactivex.rxjava3.core.Completable
import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import sync.SyncRequest
import sync.SyncType
import sync.SyncWorkerHelper
import sync.join

class SyncBroadcastHandler(
    private val syncWorkerHelper: SyncWorkerHelper
) : ActionDispatcher.ActionHandler {

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        parcelable: Parcelable?,
        requestCode: Int?,
        flags: Int
    ): Completable {
        // Both the ownership-sync and sync-all actions schedule the same triggered sync; any other
        // action id returns Completable.complete().
        return when (actionId) {
            "com.garrorio.evromex.ACTION_TRIGGER_OWNERSHIP_SYNC", "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL" -> {
                val syncRequest = SyncRequest.parse(parcelable)
                // Both actions use SyncType.ALL; the parsed scopes are joined into a single value,
                // and the enabled flag comes from the request parsed on the line above.
                syncWorkerHelper.startOneTimeSync(SyncType.ALL, SyncRequest.parse(parcelable).syncScopes.join(), syncRequest.enabled)
            }
            else -> Completable.complete()
        }
    }
}
