/*
 * Exposes a single process-wide ProfileSyncAdapter to the system through this service's binder.
 * onCreate builds the adapter once, under the companion lock, from two repositories resolved
 * through Koin, and onBind then returns that adapter's binder.
 */
package com.evromex.android.profile.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.koin.android.ext.android.getKoin
import app.usecases.AuthService as ProfileSyncRepository
import profilesync.ProfileSyncAdapter
import app.usecases.CommunityProfileRepository as ProfileRepository

class ProfileSyncService : Service() {
  /**
   * Resolved from Koin only on first access, inside onCreate when the adapter is first built;
   * later service instances find the adapter already set and never touch it.
   */
  private val profileSyncRepository: ProfileSyncRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<ProfileSyncRepository>(ProfileSyncRepository::class, null, null)
  }
  private val profileRepository: ProfileRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<ProfileRepository>(ProfileRepository::class, null, null)
  }

  override fun onCreate() {
    synchronized(lock) {
      if (syncAdapter == null) {
        syncAdapter = ProfileSyncAdapter(applicationContext, true, profileSyncRepository, profileRepository)
      }
    }
  }

  override fun onBind(intent: Intent): IBinder? = syncAdapter?.syncAdapterBinder

  companion object {

    private var lock = Any()
    private var syncAdapter: ProfileSyncAdapter? = null
  }
}
