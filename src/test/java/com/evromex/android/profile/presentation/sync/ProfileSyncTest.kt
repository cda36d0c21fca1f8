/*
 * Checks that the profile sync inside a sync-all run fetches the signed-in user's profile from the
 * community profile service and stores it where CommunityProfileRepository reads it. The backend's
 * profile is seeded first under the phone number the user then signs in with. WorkManager is then
 * started by hand, and the sync is awaited before the stored profile is compared.
 */
package com.evromex.android.profile.presentation.sync

import android.content.Context
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import app.start.AppHost
import app.usecases.CommunityProfileRepository
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import sync.SyncType
import sync.SyncWorkerHelper

/** The sync-all action's profile sync keeps the signed-in user's private profile from the community profile service. */
@RunWith(RobolectricTestRunner::class)
class ProfileSyncTest {

    @Test
    fun syncAllKeepsTheSignedInUsersPrivateProfile() {
        val backend = AppHost.startBackend()
        // Keyed by the phone number the next line registers, so this profile belongs to the
        // signed-in user.
        backend.state("community profiles")["13800000183"] = mapOf("username" to "Synced Name", "picture" to "https://pictures/synced.png")
        AccountBackend().registerAndLogIn("13800000183", "secret-183")
        val koin = GlobalContext.get()
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // What the manifest's startup provider does on a device (Robolectric starts no provider).
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)

        koin.get<SyncWorkerHelper>().startOneTimeSync(SyncType.ALL, null, true).blockingAwait()

        // single() requires exactly one run of the profile worker, and that run must have
        // succeeded.
        assertEquals(WorkInfo.State.SUCCEEDED, AppHost.ranWorks(ProfileSyncWorker::class.java.name).single()?.state)
        val profile = koin.get<CommunityProfileRepository>().getProfile(false).blockingGet()
        // Both the username and the picture must come back exactly as they were seeded on the
        // backend.
        assertEquals("Synced Name" to "https://pictures/synced.png", profile.username to profile.picture)
    }
}
