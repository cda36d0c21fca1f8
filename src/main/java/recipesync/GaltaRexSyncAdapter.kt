package recipesync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.data.config.SyncUseCase
import app.galtarex.domain.RecipeRepository
import app.sync.runSync
import com.evromex.android.foundation.domain.profile.ProfileRepository

/**
 * The created recipes' sync adapter (GaltaRexSyncService): checks the session, then reloads the
 * created recipes and their config, as the created recipes' sync worker does. The service hands it
 * the profile repository as its sync config, which the sync does not read.
 */
class GaltaRexSyncAdapter(
    context: Context,
    autoInitialize: Boolean,
    private val recipesRepository: RecipeRepository,
    @Suppress("UNUSED_PARAMETER") syncConfig: ProfileRepository,
    private val customerStore: SyncUseCase,
) : AbstractThreadedSyncAdapter(context, autoInitialize) {
    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        syncResult.runSync(
            "customer recipes",
            customerStore.execute()
                .andThen(recipesRepository.observeRecipes(true).firstOrError())
                .flatMapMaybe { recipesRepository.fetchConfig(true) }
                .ignoreElement()
        )
    }
}
