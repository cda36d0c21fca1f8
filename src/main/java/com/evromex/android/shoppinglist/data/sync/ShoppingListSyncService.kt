/*
 * Exposes a single process-wide ShoppingListSyncAdapter through this service's binder, built once
 * in onCreate from a repository resolved through Koin.
 */
package com.evromex.android.shoppinglist.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.koin.android.ext.android.getKoin
import app.shoppinglist.domain.ShoppingListRepository
import shoppinglistsync.ShoppingListSyncAdapter

class ShoppingListSyncService : Service() {
  private val shoppingListRepository: ShoppingListRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<ShoppingListRepository>(ShoppingListRepository::class, null, null)
  }

  override fun onCreate() {
    // The companion lock and null check create the adapter only once, even when several service
    // instances start; onBind returns null if it was never built.
    synchronized(lock) {
      if (syncAdapter == null) {
        syncAdapter = ShoppingListSyncAdapter(applicationContext, true, shoppingListRepository)
      }
    }
  }

  override fun onBind(intent: Intent): IBinder? = syncAdapter?.syncAdapterBinder

  companion object {

    private var lock = Any()
    private var syncAdapter: ShoppingListSyncAdapter? = null
  }
}
