package token

import app.sync.data.SyncKind
import io.reactivex.rxjava3.core.Completable
import sync.SyncWorkerHelper

/** Registers a new push token with the backend: a forced push-token sync (PushTokenSyncWorker). */
class TokenProvider(private val syncWorkerHelper: SyncWorkerHelper) {
    fun registerToken(): Completable = syncWorkerHelper.startOneTimeSync(SyncKind.PushTokenSync, null, true)
}
