/*
 * Maps dispatched action ids to work: the sync-all id starts a one-time sync of every type using
 * the request parsed from the extra, the profile-preferences id dispatches a web-view modal action
 * for the preferences menu entry, and any other id completes at once doing nothing.
 */
package app.di2

import io.reactivex.rxjava3.core.Completable
import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.profile2.ProfileMenuItem
import sync.SyncRequest
import sync.SyncType
import sync.SyncWorkerHelper
import sync.join

class BroadcastActionHandler(private val syncWorkerHelper: SyncWorkerHelper):
    ActionDispatcher.ActionHandler {

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        extra: Parcelable?,
        pendingIntentId: Int?,
        flags: Int,
    ): Completable {
        return when (actionId) {
            "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL" ->  {
                val request = SyncRequest.parse(extra)
                // Scopes are joined into one value; the type stays ALL whatever the extra holds,
                // and context, pendingIntentId and flags are unused here.
                syncWorkerHelper.startOneTimeSync(SyncType.ALL, request.syncScopes.join(), request.enabled)
            }
            "com.garrorio.evromex.ACTION_START_PROFILE_PREFERENCES" -> observeProfilePreferences(rxBroadcast)
            else -> Completable.complete()
        }
    }

    private fun observeProfilePreferences(rxBroadcast: ActionDispatcher): Completable {
        return rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_START_WEB_VIEW_MODAL_FOR_TOKEN", ProfileMenuItem.MY_PREFERENCES.destination, ProfileMenuItem.MY_PREFERENCES.titleRes)
    }
}
