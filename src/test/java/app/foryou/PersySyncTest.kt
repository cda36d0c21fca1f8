/*
 * Sets up WorkManager, a signed-in account and one recommender segment on the backend, and stores
 * one stale SegmentDb locally. It then dispatches the sync-all action and checks two things: the
 * persy worker ran, and Realm now holds only the backend's segment. The setup order matters: the
 * app task and WorkManager must exist before dispatch, and the account must exist before the
 * worker's signed-in check.
 */
package app.foryou

import android.content.Context
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import app.data.RealmProvider
import app.di4.ActionDispatcher
import app.start.AppHost
import backend.BackendStandIn
import com.evromex.android.foryou.data.datasource.SegmentDb
import com.evromex.android.foundation.presentation.foryou.ForYouPersySyncWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/**
 * The sync-all action starts the persy sync; its worker, run as WorkManager runs it, stores
 * the recommender's segments in place of the ones stored before.
 */
@RunWith(RobolectricTestRunner::class)
class PersySyncTest {

    @Test
    fun syncAllStartsThePersySyncWhichReplacesTheStoredSegmentsWithTheRecommenders() {
        AppHost.appTask()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // WorkManager is initialised by hand through androidx.startup so that the work started by
        // the dispatch can run and be looked up afterwards.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        AppHost.privacyPolicyAccepted()
        // The signed-in check runs first.
        AccountBackend().registerAndLogIn("13800000851", "secret-851")
        val koin = GlobalContext.get()
        BackendStandIn.shared().state("recommender")["persy"] = mapOf("segments" to listOf(mapOf("cluster" to "soups", "cohorts" to listOf("c1", "c2"))))
        val realm = koin.get<RealmProvider>()
        // The stale segment must be gone afterwards, which shows that the worker replaces the
        // stored segments rather than adding to them.
        realm.realm().map { it.executeTransaction { r -> r.insertOrUpdate(SegmentDb("stale")) } }.blockingGet()

        ActionDispatcher(koin.get(named("action handlers")), context).dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL").blockingAwait()

        // single() fails if the worker ran zero times or more than once.
        assertEquals(WorkInfo.State.SUCCEEDED, AppHost.ranWorks(ForYouPersySyncWorker::class.java.name).single()?.state)
        val stored = realm.realm().map { r -> r.where(SegmentDb::class.java).findAll().map { it.cluster to it.cohorts.toList() } }.blockingGet()
        assertEquals(listOf("soups" to listOf("c1", "c2")), stored)
    }
}
