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
import app.data.config.LoadMarketUrlListUseCase
import io.reactivex.rxjava3.core.Single
import org.junit.Before
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import retrofit2.Retrofit
import app.di4.ActionDispatcher
import com.evromex.android.foundation.presentation.landara.PushTokenSyncWorker
import com.evromex.android.foundation.presentation.landara.RmiDevicesSyncWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import app.data.config.SyncUseCase
import backend.BackendStandIn
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import sync.SyncRequest

/**
 * N10, N6, N14 and N15: the sync actions, handed to the Application's action handlers, start the sync
 * workers through WorkManager, one unique work per sync; without force a sync started in the last
 * five minutes is not started again.
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startWorkManager() {
        app.start.AppHost.appTask()
        // What the manifest's startup provider does on a device (Robolectric starts no provider).
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // What other parts do not bind yet: the market hosts behind the deep-link handler and the
        // signed-in client behind the shopping-list handler (no request is made here).
        loadKoinModules(module {
            single(named("auth client")) { Retrofit.Builder().baseUrl("http://localhost/").build() }
            single<LoadMarketUrlListUseCase> { object : LoadMarketUrlListUseCase { override fun execute() = Single.just(emptyList<String>()) } }
        })
    }

    private fun dispatch(action: String, data: SyncRequest? = null) =
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), context).dispatchAction(action, data).blockingAwait()

    private fun workIds(): Map<String, List<java.util.UUID>> = SyncType.values().associate { type ->
        type.workerClass.name to WorkManager.getInstance(context).getWorkInfosForUniqueWork(type.workerClass.name).get().filter { !it.state.isFinished }.map { it.id }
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
        val before = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().filter { !it.state.isFinished }.map { it.id }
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
            after = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().filter { !it.state.isFinished }.map { it.id }
        }

        assertEquals(1, after.size)
        assertNotEquals(before, after)
        assertEquals(false, sheet.isAdded)
    }

    @Test
    fun pushTokenAndDevicesSyncsReadTheRmiLinksAndFailWithoutAPushToken() {
        // Signed in (the account part's check), on the stand-in's documents; no Firebase project
        // gives a push token here, so both workers take their error path after the links are read.
        loadKoinModules(listOf(app.start.AppHost.homeDocument, module { single<SyncUseCase> { object : SyncUseCase { override fun execute() = Completable.complete() } } }))
        val backend = BackendStandIn.shared()
        val before = backend.requests().size
        val workManager = WorkManager.getInstance(context)
        val states = listOf(PushTokenSyncWorker::class.java, RmiDevicesSyncWorker::class.java).map { worker ->
            val work = OneTimeWorkRequest.from(worker)
            workManager.enqueue(work)
            app.start.AppHost.settle { workManager.getWorkInfoById(work.id).get()!!.state.isFinished }
            workManager.getWorkInfoById(work.id).get()!!.state
        }

        assertEquals(listOf(WorkInfo.State.FAILED, WorkInfo.State.FAILED), states)
        val served = backend.requests().drop(before)
        assertTrue(served.contains("GET /homes/rmi-config"))
        assertEquals(emptyList<String>(), served.filter { it.startsWith("POST /rmi/") })
    }
}
