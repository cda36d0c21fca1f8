/*
 * Bridges the platform's sync framework to the shopping list repository: when the framework calls
 * onPerformSync on the adapter's worker thread, the adapter hands the repository's sync, with its
 * label, to runSync on the given SyncResult.
 */
package shoppinglistsync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.shoppinglist.domain.ShoppingListRepository
import app.sync.runSync

/** The shopping list's sync adapter (ShoppingListSyncService): syncs the list as its sync worker does. */
class ShoppingListSyncAdapter(
    context: Context,
    autoInitialize: Boolean,
    private val shoppingListRepository: ShoppingListRepository,
) : AbstractThreadedSyncAdapter(context, autoInitialize) {
    /**
     * Account, extras, authority and provider are never read, so every request runs the same sync
     * whatever triggered it.
     */
    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        syncResult.runSync("shopping list", shoppingListRepository.sync())
    }
}
