package syncadapter

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.account2.AccountManagerRepository
import app.auth.subscription.OwnershipRepository
import app.data.config.SyncUseCase
import app.sync.runSync
import io.reactivex.rxjava3.core.Completable

/**
 * The ownership's sync adapter (OwnershipSyncService): checks the session, then keeps the subscription
 * in the device's account and reloads the owned recipes, as the ownership sync worker does.
 */
class OwnershipSyncAdapter(
    context: Context,
    autoInitialize: Boolean,
    private val deviceRepository: AccountManagerRepository,
    private val ownershipRepository: OwnershipRepository,
    private val settings: SyncUseCase,
) : AbstractThreadedSyncAdapter(context, autoInitialize) {
    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        syncResult.runSync(
            "ownership",
            settings.execute().andThen(
                Completable.mergeArray(
                    ownershipRepository.getSubscriptions().flatMapCompletable(deviceRepository::saveSubscription),
                    ownershipRepository.getOwnedRecipes(true).ignoreElement(),
                )
            )
        )
    }
}
