/*
 * An Android service that gives the system a binder for a single ownership sync adapter. onCreate
 * builds the adapter once, under a lock, passing it the application context and three
 * collaborators fetched lazily from Koin. The adapter is kept in a companion field, so later
 * service instances in the same process reuse it. onBind returns that adapter's binder, or null if
 * no adapter has been created yet.
 */
package com.evromex.android.foundation.data.ownership.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account2.AccountManagerRepository as DeviceRepository
import app.auth.subscription.OwnershipRepository
import app.data.config.SyncUseCase as SyncSettings
import org.koin.android.ext.android.getKoin
import syncadapter.OwnershipSyncAdapter

class OwnershipSyncService : Service() {

    companion object {
        /**
         * Guards the check-and-create in onCreate so that concurrent creations cannot build two
         * adapters.
         */
        private val syncLock = Any()

        // Sync adapter shared by all instances of the service
        private var sharedSyncAdapter: OwnershipSyncAdapter? = null
    }

    private val settings: SyncSettings by lazy {
        getKoin().get(SyncSettings::class, null, null)
    }

    private val ownershipRepository: OwnershipRepository by lazy {
        getKoin().get(OwnershipRepository::class, null, null)
    }

    private val deviceRepository: DeviceRepository by lazy {
        getKoin().get(DeviceRepository::class, null, null)
    }

    override fun onBind(intent: Intent): IBinder? {
        return sharedSyncAdapter?.syncAdapterBinder
    }

    override fun onCreate() {
        synchronized(syncLock) {
            if (sharedSyncAdapter == null) {
                sharedSyncAdapter = OwnershipSyncAdapter(applicationContext, true, deviceRepository, ownershipRepository, settings)
            }
        }
    }
}
