package app.sync

import android.content.Context
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import app.data.AppConfig
import auth.login.LoginHandler
import sync.SyncWorkerHelper
import io.reactivex.rxjava3.core.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * When the app comes to the foreground, the sync start-up observer (one of the Application's
 * process lifecycle observers) checks the session and schedules each sync's periodic work.
 */
@RunWith(RobolectricTestRunner::class)
class SyncStartupTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** The process lifecycle is one for the whole JVM: the app goes to the background, and its observers with it. */
    @After
    fun leave() {
        process.currentState = Lifecycle.State.CREATED
        GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers")).forEach(process::removeObserver)
    }

    private fun periodicSyncs(): List<SyncType> = SyncType.values().filter { type ->
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(type.workerClass.name).get()
            .any { !it.state.isFinished && it.periodicityInfo != null }
    }

    @Test
    fun comingToTheForegroundSchedulesEachSyncsPeriodicWork() {
        // What the manifest's startup provider does on a device, and a user signed in (the session's check).
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // (without the works that earlier tests left to WorkManager under the syncs' names; the session's check reads the home documents)
        app.start.AppHost.privacyPolicyAccepted()
        AccountBackend().registerAndLogIn("13800000853", "secret-853")

        // The sync start-up observer as the Application registers it, on its own: with the others, the
        // foreground's sync of all data (ProcessLifecycleTest) may record each sync's time before it looks.
        GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .single { it.javaClass.simpleName == "SyncStartupObserver" }.onStart(ProcessLifecycleOwner.get())
        val deadline = System.currentTimeMillis() + 30_000
        while (periodicSyncs().size < SyncType.values().size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(SyncType.values().toList(), periodicSyncs())
    }

    @Test
    fun loginSchedulesThePeriodicSyncsEvenAfterASyncBeforeSignInAndLogoutCancelsThem() {
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        val koin = GlobalContext.get()
        // Before sign-in the foreground's sync of all data records each sync's time (its workers fail without a session).
        koin.get<SyncWorkerHelper>().startOneTimeSync(sync.SyncType.ALL, null, false).blockingAwait()

        // Run as a login runs them; one (the notification centre's items) answers on the main thread, and one fails without a session.
        var ran = false
        Completable.merge(koin.get<List<LoginHandler>>(named("login handlers")).map { it.execute().onErrorComplete() }).subscribe { ran = true }
        app.start.AppHost.settle { ran }
        assertEquals(SyncType.values().toList(), periodicSyncs())

        koin.get<AppConfig>().logout().blockingAwait()
        assertEquals(emptyList<SyncType>(), periodicSyncs())
    }
}
