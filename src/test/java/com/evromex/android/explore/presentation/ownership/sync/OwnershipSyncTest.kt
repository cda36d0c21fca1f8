/*
 * Checks both ways the ownership sync runs: enqueued as a OneTimeWorkRequest through WorkManager,
 * and started through its sync service by app.sync.syncThroughService. Each test signs in, stores
 * the privacy-policy tag and counts the subscription requests the backend has already seen. It
 * then runs the sync and asserts that a new request was made and that LoadSubscriptionUseCase
 * holds a cached subscription.
 */
package com.evromex.android.explore.presentation.ownership.sync

import android.content.Context
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import app.auth.subscription.LoadSubscriptionUseCase
import app.repository.KeyValueRepository
import app.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The ownership sync: for a signed-in user it keeps the subscription the ownership service answers,
 * run as a worker or by the system through its sync-adapter service.
 */
@RunWith(RobolectricTestRunner::class)
class OwnershipSyncTest {

    @Test
    fun theSyncKeepsTheSignedInUsersSubscription() {
        val backend = AppHost.startBackend()
        AccountBackend().registerAndLogIn("13800000095", "secret-95")
        // The home documents load once a privacy policy was accepted (its tag is kept).
        GlobalContext.get().get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // What the manifest's startup provider does on a device (Robolectric starts no provider).
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // Requests made before the sync, for instance while signing in, are counted here, so the
        // later count only grows through the sync's own calls.
        val asked = backend.requests().count { it == "GET /ownership/subscriptions" }
        val work = OneTimeWorkRequest.from(OwnershipSyncWorker::class.java)
        WorkManager.getInstance(context).enqueue(work)
        // Reads the work's current state on each call; settle waits with it until the work has
        // finished, whether it succeeded, failed or was cancelled.
        val state = { WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state }
        AppHost.settle { state().isFinished }

        // Having finished is not enough: the worker must have succeeded.
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        assertTrue(backend.requests().count { it == "GET /ownership/subscriptions" } > asked)
        assertNotNull(GlobalContext.get().get<LoadSubscriptionUseCase>().loadCachedSubscription())
    }

    @Test
    fun theSyncServiceKeepsTheSignedInUsersSubscription() {
        val backend = AppHost.startBackend()
        AccountBackend().registerAndLogIn("13800000096", "secret-96")
        GlobalContext.get().get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()
        val asked = backend.requests().count { it == "GET /ownership/subscriptions" }

        // Runs the sync through the service named by its class, for the given authority; the
        // result reports whether that sync hit an error.
        val result = app.sync.syncThroughService("com.evromex.android.foundation.data.ownership.sync.OwnershipSyncService", "com.garrorio.evromex.ownership")

        assertFalse(result.hasError())
        assertTrue(backend.requests().count { it == "GET /ownership/subscriptions" } > asked)
        assertNotNull(GlobalContext.get().get<LoadSubscriptionUseCase>().loadCachedSubscription())
    }
}
