package app.di2

import Fg.b_2
import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.profile2.ProfileMenuItem
import sync.SyncRequest
import sync.SyncType
import sync.SyncWorkerHelper
import sync.WorkScheduler

class BroadcastActionHandler(private val syncWorkerHelper: SyncWorkerHelper):
    ActionDispatcher.ActionHandler {

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        extra: Parcelable?,
        pendingIntentId: Int?,
        flags: Int,
    ): b_2 {
        // Any action id not listed falls to the else branch instead of throwing.
        return when (actionId) {
            "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL" ->  {
                val request = SyncRequest.factory.fromParcelable(extra)
                // Always schedules SyncType.All; the scopes and enabled flag come from the request
                // read from extra, which may be null.
                syncWorkerHelper.scheduleSync(SyncType.All, WorkScheduler.mapScopes(request.syncScopes), request.isEnabled)
            }
            "com.garrorio.evromex.ACTION_START_PROFILE_PREFERENCES" -> observeProfilePreferences(rxBroadcast)
            else -> b_2.m()
        }
    }

    private fun observeProfilePreferences(rxBroadcast: ActionDispatcher): b_2 {
        // Preferences open by dispatching a web view modal action with the MY_PREFERENCES
        // destination and title.
        return rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_START_WEB_VIEW_MODAL_FOR_TOKEN", ProfileMenuItem.MY_PREFERENCES.destination, ProfileMenuItem.MY_PREFERENCES.titleRes)
    }
}
