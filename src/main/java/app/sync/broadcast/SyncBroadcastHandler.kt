package app.sync.broadcast

import Fg.b_2
import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import sync.SyncRequest
import sync.SyncType
import sync.SyncWorkerHelper
import sync.WorkScheduler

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
    ): b_2 {
        // Both the ownership-sync and sync-all actions schedule the same triggered sync; any other
        // action id returns b_2.m().
        return when (actionId) {
            "com.garrorio.evromex.ACTION_TRIGGER_OWNERSHIP_SYNC", "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL" -> {
                val syncRequest = SyncRequest.factory.parse(parcelable)
                // The parceled request supplies the scopes, which are joined into one value, and
                // the enabled flag.
                syncWorkerHelper.scheduleSync(SyncType.Triggered, WorkScheduler.joinScopes(SyncRequest.factory.parse(parcelable).syncScopes), syncRequest.isEnabled)
            }
            else -> b_2.m()
        }
    }
}
