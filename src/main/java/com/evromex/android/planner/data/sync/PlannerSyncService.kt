/*
 * Hands the system a sync binder from one SyncAdapter that is kept in the companion object and so
 * outlives each service instance. Four dependencies are fetched from Koin on first read. onCreate
 * reads them only while the adapter is still null, building it under a shared lock. onBind then
 * returns that adapter's binder.
 */
package com.evromex.android.planner.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.planner.PlannerRepositoryContract as PlannerRepository
import app.recipe.RecipeRepository as SyncManager
import app.data.config.SyncUseCase as SyncSettings
import org.koin.android.ext.android.getKoin
import planner.WeekRangeProvider as SettingsStore
import syncadapter.SyncAdapter

@Suppress("unused")
class PlannerSyncService : Service() {
    /**
     * Each dependency is resolved from Koin on first read only. SYNCHRONIZED makes concurrent
     * first reads resolve it once. The null qualifier selects the default definition.
     */
    private val syncManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SyncManager>(SyncManager::class, null, null)
    }
    private val plannerRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PlannerRepository>(PlannerRepository::class, null, null)
    }
    private val settingsStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SettingsStore>(SettingsStore::class, null, null)
    }
    private val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SyncSettings>(SyncSettings::class, null, null)
    }

    /**
     * Reading these delegates triggers resolution, so a service instance that finds the adapter
     * already built never resolves them.
     */
    private val settingsStore by settingsStoreLazy
    private val preferences by preferencesLazy
    private val syncManager by syncManagerLazy
    private val plannerRepository by plannerRepositoryLazy

    override fun onBind(intent: Intent): IBinder? {
        // Yields null only while syncAdapter is unset. Android runs onCreate before onBind, so it
        // is normally set here.
        return syncAdapter?.syncAdapterBinder
    }

    override fun onCreate() {
        // One sync adapter is shared by all service instances and created only once.
        synchronized(lock) {
            // Checked inside the lock so that two instances created at once cannot each build an
            // adapter.
            if (null == syncAdapter) {
                syncAdapter =
                    SyncAdapter(applicationContext, true, syncManager, plannerRepository, settingsStore, preferences)
            }
        }
    }

    companion object {
        private val lock = Any()

        /**
         * This is never reset to null, so the first adapter and the dependencies it was given stay
         * for the life of the process.
         */
        private var syncAdapter: SyncAdapter? = null
    }
}
