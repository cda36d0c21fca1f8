/*
 * Android service that exposes the binder of a recipe sync adapter. On the first onCreate, it
 * resolves the profile repository, the recipe repository and the sync settings lazily from Koin.
 * It passes them to one GaltaRexSyncAdapter, which lives in a companion field shared by all
 * instances of the service. onBind hands that adapter's binder to the system.
 */
package com.evromex.android.galtarex.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder

import org.koin.android.ext.android.getKoin

import kotlin.LazyThreadSafetyMode

import com.evromex.android.foundation.domain.profile.ProfileRepository

import app.galtarex.domain.RecipeRepository as RecipesRepository

import recipesync.GaltaRexSyncAdapter

import app.data.config.SyncUseCase as SyncSettings

/**
 * Service to handle recipes sync.
 */
internal class GaltaRexSyncService : Service() {

    /**
     * Lazy, so Koin is queried only when onCreate first builds the adapter.
     */
    private val syncConfig: ProfileRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(ProfileRepository::class, null, null) }
    private val recipesRepository: RecipesRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(RecipesRepository::class, null, null) }
    private val customerStore: SyncSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(SyncSettings::class, null, null) }

    companion object {
        /**
         * Shared by all instances of the service, so a recreated service reuses the existing
         * adapter rather than building another.
         */
        private var syncAdapter: GaltaRexSyncAdapter? = null
        private val lock = Any()
    }

    override fun onCreate() {
        // The lock with the null check makes the build happen once, even if onCreate runs again or
        // at the same time.
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = GaltaRexSyncAdapter(
                    applicationContext, true, recipesRepository, syncConfig, customerStore
                )
            }
        }
    }

    /**
     * Null only if onCreate has not built the adapter.
     */
    override fun onBind(intent: Intent): IBinder? = syncAdapter?.syncAdapterBinder

}
