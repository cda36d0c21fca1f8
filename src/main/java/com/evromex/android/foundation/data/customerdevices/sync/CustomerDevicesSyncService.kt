/*
 * Android service that exposes the binder of a customer-devices sync adapter. onCreate builds one
 * CustomerDevicesSyncAdapter, resolving the device repository and sync settings lazily from Koin.
 * The adapter lives in a companion field that every instance of the service shares, and onBind
 * returns its binder.
 */
package com.evromex.android.foundation.data.customerdevices.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder

import app.data.monitoring.LandaRaRepository as DeviceRepository

import devicesync.CustomerDevicesSyncAdapter

import org.koin.android.ext.android.getKoin

import kotlin.LazyThreadSafetyMode

import app.data.config.SyncUseCase as SyncSettings

/**
 * Service to handle customer-devices sync.
 */
internal class CustomerDevicesSyncService : Service() {

    private val deviceRepository: DeviceRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(DeviceRepository::class, null, null) }
    private val customerStore: SyncSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(SyncSettings::class, null, null) }

    companion object {
        /**
         * Kept in the companion object, so the adapter outlives a single service instance and is
         * built at most once per process.
         */
        private var syncAdapter: CustomerDevicesSyncAdapter? = null
        private val lock = Any()
    }

    override fun onCreate() {
        // The lock with the null check stops repeated or concurrent onCreate calls from building a
        // second adapter; Koin is queried only on that first build.
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter =
                    CustomerDevicesSyncAdapter(
                        applicationContext, true, deviceRepository,
                        customerStore
                    )
            }
        }
    }

    /**
     * Android calls onCreate before binding, so the adapter is set here; without it this returns
     * null.
     */
    override fun onBind(intent: Intent): IBinder? = syncAdapter?.syncAdapterBinder

}
