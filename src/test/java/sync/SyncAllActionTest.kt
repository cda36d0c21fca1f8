package sync

import android.content.Context
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import androidx.work.impl.WorkManagerImpl
import app.di4.ActionDispatcher
import app.start.AppHost
import com.evromex.android.explore.presentation.ownership.sync.OwnershipSyncWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/**
 * The ownership sync action that a web page sends (SyncActionRouter), handed to the Application's
 * action handlers, starts every sync through WorkManager, the ownership sync with the page's scope as its input.
 * The sync-all and push-token actions are app.sync.SyncJobsTest's.
 */
@RunWith(RobolectricTestRunner::class)
class SyncAllActionTest {

    @Test
    fun ownershipSyncActionStartsEachSyncWithItsScope() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // What the manifest's startup provider does on a device; the works run against the backend stand-in.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        AppHost.startBackend()

        ActionDispatcher(GlobalContext.get().get(named("action handlers")), context)
            .dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_OWNERSHIP_SYNC", SyncRequest(true, listOf("ownership"))).blockingAwait()

        val names = app.sync.SyncType.values().map { it.workerClass.name }
        // Each sync has ended (none is left running for the tests that follow), the ownership sync among them.
        val ownership = AppHost.ranWorks(*names.toTypedArray())[names.indexOf(OwnershipSyncWorker::class.java.name)]!!
        // Its input as WorkManager stored it (its database is not read on the main thread).
        val input = Single.fromCallable {
            WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(ownership.id.toString())!!.input
        }.subscribeOn(Schedulers.io()).blockingGet().getString("input data")
        assertEquals("ownership", input)
    }
}
