package profilesync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.sync.runSync
import app.usecases.AuthService
import app.usecases.CommunityProfileRepository

/**
 * The profile's sync adapter (ProfileSyncService): keeps the signed-in user's private profile from
 * the community profile service, then syncs the app store's purchases, as the profile's sync worker does.
 */
class ProfileSyncAdapter(
    context: Context,
    autoInitialize: Boolean,
    private val profileSyncRepository: AuthService,
    private val profileRepository: CommunityProfileRepository,
) : AbstractThreadedSyncAdapter(context, autoInitialize) {
    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        syncResult.runSync("profile", profileRepository.syncPrivateProfile().andThen(profileSyncRepository.syncPurchases()))
    }
}
