package galtarex

import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.sync.data.SyncKind
import io.reactivex.rxjava3.core.Completable
import sync.SyncRequest
import sync.SyncWorkerHelper
import sync.join

/**
 * Starts the created recipes' sync when ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC is dispatched; the
 * action data says whether it is forced. Any other action completes at once.
 */
class MideVioActionHandler(private val syncWorkerHelper: SyncWorkerHelper) : ActionDispatcher.ActionHandler {

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        intent: Parcelable?,
        requestCode: Int?,
        flags: Int
    ): Completable = if (actionId == "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC") {
        val syncRequest = SyncRequest.parse(intent)
        syncWorkerHelper.startOneTimeSync(SyncKind.GaltaRexSync, syncRequest.syncScopes.join(), syncRequest.enabled)
    } else {
        Completable.complete()
    }
}
