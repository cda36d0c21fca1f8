/*
 * Runs a WorkManager background sync for GaltaRex. It reads the GaltaRex-enabled flag from the
 * user-info repository and builds a chain on it: if the flag is set, it calls setSyncEnabled(true)
 * and then refreshRecipes(true). After that it stores a timestamp under "galtaRexLastSync", and
 * the result depends on whether either step throws.
 */
package com.evromex.android.galtarex.presentation

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import appsettings.Settings
import syncstore.SyncDependency
import synctime.updateTimestamp
import userdata.UserInfoRepository

internal class GaltaRexSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), ao.a_2 {

    /**
     * Each dependency is resolved lazily on first use, looked up by its class with null extra
     * arguments, so no lookup happens until buildSyncChain or s runs.
     */
    private val settings: Settings by lazy(oo.b_2.b()) {
        l().d().c().e(Settings::class, null, null)
    }
    private val userInfo: UserInfoRepository by lazy(oo.b_2.b()) {
        l().d().c().e(UserInfoRepository::class, null, null)
    }
    private val syncDependency: SyncDependency by lazy(oo.b_2.b()) {
        l().d().c().e(SyncDependency::class, null, null)
    }

    /**
     * A false flag gives ml.b_2.n() and never touches settings. A true flag calls
     * setSyncEnabled(true) first, then chains refreshRecipes(true) after it.
     */
    private fun buildSyncChain(): ml.b_2 =
        userInfo
            .observeGaltaRexEnabled()
            .u { syncChainEnabled: Boolean ->
                if (!syncChainEnabled) {
                    ml.b_2.n()
                } else {
                    settings.setSyncEnabled(true).M()
                        .u { settings.refreshRecipes(true).m() }
                }
            }

    override fun s(): ListenableWorker.a_2 =
        try {
            buildSyncChain()
                .K()
                .l()

            // The timestamp step is reached only if the sync chain's calls return without
            // throwing.
            syncDependency
                .updateTimestamp("galtaRexLastSync")
                .K()
                .l()
            ListenableWorker.a_2.c()
        } catch (e: Throwable) {
            ListenableWorker.a_2.a()
        }
}
