package app.usecases

import io.reactivex.rxjava3.core.Completable

/** The user's in-app purchases at the app store, synced with the backend (ProfileSyncWorker). */
interface AuthService {
    fun syncPurchases(): Completable
}
