package app.sync

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.notifications.dialog.NotificationPermissionDialog
import app.resources2.ViewIds
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import androidx.startup.AppInitializer
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import org.junit.Before
import retrofit2.Retrofit
import app.di4.ActionDispatcher
import com.evromex.android.foundation.presentation.landara.PushTokenSyncWorker
import com.evromex.android.foundation.presentation.landara.RmiDevicesSyncWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import backend.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import sync.SyncRequest
import com.google.firebase.messaging.ShadowFirebaseMessaging
import app.data.monitoring.LandaRaRepository
import landara.LandaRaStandIn
import org.robolectric.annotation.Config
import android.accounts.Account
import android.app.Service
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.net.Uri
import android.os.Bundle
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowContentResolver
import java.util.concurrent.LinkedBlockingQueue

/**
 * The sync actions, handed to the Application's action handlers, start the sync
 * workers through WorkManager, one unique work per sync; without force a sync started in the last
 * five minutes is not started again. The push token and devices syncs run their workers: the push token is registered at
 * the rmi-config document's link (Firebase Messaging, a host, is the test's shadow), and the devices
 * sync clears the connected devices' monitoring data, also when the system runs it through its
 * sync-adapter service.
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startWorkManager() {
        app.start.AppHost.appTask()
        // What the manifest's startup provider does on a device (Robolectric starts no provider).
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // (without the works that earlier tests left to WorkManager under the syncs' names)
        app.start.AppHost.startBackend()
    }

    private fun dispatch(action: String, data: SyncRequest? = null) =
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), context).dispatchAction(action, data).blockingAwait()

    private fun workIds(): Map<String, List<java.util.UUID>> = SyncType.values().associate { type ->
        type.workerClass.name to WorkManager.getInstance(context).getWorkInfosForUniqueWork(type.workerClass.name).get().map { it.id }
    }

    @Test
    fun syncAllStartsEachSyncAndOnlyAForcedOneRepeatsWithinFiveMinutes() {
        dispatch("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL")
        val first = workIds()
        assertEquals(SyncType.values().map { 1 }, first.values.map { it.size })

        dispatch("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL")
        assertEquals(first, workIds())

        dispatch("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL", SyncRequest(true))
        assertNotEquals(first.values.flatten().toSet(), workIds().values.flatten().toSet())
    }

    @Test
    fun grantingNotificationsInThePermissionSheetStartsThePushTokenSync() {
        val name = PushTokenSyncWorker::class.java.name
        val before = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.id }
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = NotificationPermissionDialog()
        sheet.show(activity.supportFragmentManager, "permission")
        shadowOf(Looper.getMainLooper()).idle()

        sheet.requireView().findViewById<View>(ViewIds.firstButton).performClick()
        val deadline = System.currentTimeMillis() + 5_000
        var after = before
        while (after == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            after = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.id }
        }

        assertEquals(1, after.size)
        assertNotEquals(before, after)
        assertEquals(false, sheet.isAdded)
    }

    /** Signed in as [phone], on the stand-in's documents; runs [worker] through WorkManager. */
    private fun runSignedIn(worker: Class<out androidx.work.ListenableWorker>, phone: String): WorkInfo.State {
        app.start.AppHost.startBackend()
        app.account.AccountBackend().registerAndLogIn(phone, "secret-$phone")
        app.start.AppHost.privacyPolicyAccepted()
        val workManager = WorkManager.getInstance(context)
        val work = OneTimeWorkRequest.from(worker)
        workManager.enqueue(work)
        app.start.AppHost.settle { workManager.getWorkInfoById(work.id).get()!!.state.isFinished }
        return workManager.getWorkInfoById(work.id).get()!!.state
    }

    @Test
    fun thePushTokenSyncReadsTheRmiLinksAndFailsWithoutAPushToken() {
        // No Firebase project gives a push token here: the worker takes its error path after the links are read.
        val backend = BackendStandIn.shared()
        val before = backend.requests().size

        assertEquals(WorkInfo.State.FAILED, runSignedIn(PushTokenSyncWorker::class.java, "13800000706"))
        val served = backend.requests().drop(before)
        assertTrue(served.contains("GET /homes/rmi-config"))
        assertEquals(emptyList<String>(), served.filter { it.startsWith("POST /rmi/") })
    }

    @Test
    @Config(shadows = [ShadowFirebaseMessaging::class])
    fun thePushTokenSyncRegistersThisInstallsTokenAtTheRmiService() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowFirebaseMessaging.token = "push-token-sync-test"

        assertEquals(WorkInfo.State.SUCCEEDED, runSignedIn(PushTokenSyncWorker::class.java, "13800000707"))
        val registered = BackendStandIn.shared().state("rmi tokens").remove("push-token-sync-test") as Map<*, *>?
        assertEquals(context.packageName, registered?.get("bundleId"))
    }

    @Test
    fun theDevicesSyncClearsTheDevicesMonitoringDataAndLeavesThePushTokenRegistered() {
        val devices = GlobalContext.get().get<LandaRaRepository>() as LandaRaStandIn
        devices.startActivityMonitoring("device-1", "activity-1").blockingAwait()
        val backend = BackendStandIn.shared()
        val before = backend.requests().size

        assertEquals(WorkInfo.State.SUCCEEDED, runSignedIn(RmiDevicesSyncWorker::class.java, "13800000708"))
        assertEquals(emptyList<Pair<String, String>>(), devices.monitoredActivities)
        assertEquals(emptyList<String>(), backend.requests().drop(before).filter { it.startsWith("POST /rmi/") })
    }

    @Test
    fun theCustomerDevicesSyncServiceClearsTheMonitoringData() {
        // A user signed in (the session's check, which reads the home documents).
        app.start.AppHost.privacyPolicyAccepted()
        app.account.AccountBackend().registerAndLogIn("13800000856", "secret-856")
        val devices = GlobalContext.get().get<LandaRaRepository>() as LandaRaStandIn
        devices.startActivityMonitoring("device-1", "activity-1").blockingAwait()

        val result = syncThroughService("com.evromex.android.foundation.data.customerdevices.sync.CustomerDevicesSyncService", "com.garrorio.evromex.customerdevices")

        assertFalse(result.hasError())
        assertEquals(emptyList<Pair<String, String>>(), devices.monitoredActivities)
    }
}

/**
 * Binds the sync-adapter service that the manifest declares under [service] as the system does
 * and runs one sync of the app's account for [authority] (whose provider the system hands over).
 */
internal fun syncThroughService(service: String, authority: String): SyncResult {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val declared = context.packageManager.queryIntentServices(Intent("android.content.SyncAdapter").setPackage(context.packageName), 0)
        .single { it.serviceInfo.name == service }
    @Suppress("UNCHECKED_CAST")
    val binder = Robolectric.buildService(Class.forName(declared.serviceInfo.name) as Class<Service>).create().get().onBind(Intent("android.content.SyncAdapter"))
    ShadowContentResolver.registerProviderInternal(authority, object : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    })
    val finished = LinkedBlockingQueue<SyncResult>()
    // The system's sync manager is the caller that a sync adapter answers.
    ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID)
    ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
        override fun sendHeartbeat() {}
        override fun onFinished(result: SyncResult) { finished.put(result) }
    }, authority, Account("13800000000", "com.garrorio.evromex"), Bundle())
    val end = System.currentTimeMillis() + 60_000
    while (finished.isEmpty() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return finished.poll()!!
}
