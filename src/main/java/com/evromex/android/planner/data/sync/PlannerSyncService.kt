package com.evromex.android.planner.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import bl.a
import manager.SyncManager
import repository.PlannerRepository
import settings.SettingsStore
import syncadapter.SyncAdapter
import syncsettings.SyncSettings

@Suppress("unused")
class PlannerSyncService : Service() {
    /**
     * Resolved on first access, which in practice means inside onCreate while the shared adapter
     * is still unset.
     */
    private val syncManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().c<SyncManager>(SyncManager::class, null, null)
    }
    private val plannerRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().c<PlannerRepository>(PlannerRepository::class, null, null)
    }
    private val settingsStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().c<SettingsStore>(SettingsStore::class, null, null)
    }
    private val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a().c<SyncSettings>(SyncSettings::class, null, null)
    }

    private val settingsStore by settingsStoreLazy
    private val preferences by preferencesLazy
    private val syncManager by syncManagerLazy
    private val plannerRepository by plannerRepositoryLazy

    override fun onBind(intent: Intent): IBinder? {
        return syncAdapter?.syncAdapterBinder
    }

    /**
     * onCreate always runs before onBind, so onBind sees the adapter set here.
     */
    override fun onCreate() {
        // One sync adapter is shared by all service instances and created only once.
        synchronized(lock) {
            // Only the first service instance builds the adapter; later instances never resolve
            // their lazy dependencies.
            if (null == syncAdapter) {
                syncAdapter =
                    SyncAdapter(applicationContext, true, syncManager, plannerRepository, settingsStore, preferences)
            }
        }
    }

    companion object {
        private val lock = Any()

        /**
         * Kept in the companion so it outlives each service instance; guarded by lock.
         */
        private var syncAdapter: SyncAdapter? = null
    }
}
