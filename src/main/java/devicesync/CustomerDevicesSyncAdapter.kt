package devicesync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.data.config.SyncUseCase
import app.data.monitoring.LandaRaRepository
import app.sync.runSync

/**
 * The customer devices' sync adapter (CustomerDevicesSyncService): checks the session, then clears
 * the connected devices' monitoring data, as the devices sync worker does.
 */
class CustomerDevicesSyncAdapter(
    context: Context,
    autoInitialize: Boolean,
    private val deviceRepository: LandaRaRepository,
    private val syncSettings: SyncUseCase,
) : AbstractThreadedSyncAdapter(context, autoInitialize) {
    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        syncResult.runSync("customer devices", syncSettings.execute().andThen(deviceRepository.clearMonitoringData()))
    }
}
