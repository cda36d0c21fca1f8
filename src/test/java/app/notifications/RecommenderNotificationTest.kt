/*
 * Covers the recommender reminder end to end. The test seeds the backend with a recipe and a
 * config JSON whose toggles switch the pushes on, refreshes the remote config, and moves the
 * shared process lifecycle to ON_START so the application lifecycle observers enqueue the unique
 * work. Because those requests wait for days, it then runs the same worker as its own one-time
 * request. It checks that exactly one notification was posted and that its text holds the title of
 * the recipe the repository now lists as seen. The @After step undoes the foreground state, the
 * observers and the config JSON, because the process lifecycle and the backend outlive one test.
 */
package app.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import planner.PlannerTestSetup
import backend.BackendStandIn
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import configdata.RemoteConfigDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With the recommender pushes switched on in the remote config, coming to the foreground
 * schedules the reminder, and the reminder's worker posts a recipe from the recommender.
 */
@RunWith(RobolectricTestRunner::class)
class RecommenderNotificationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendStandIn.shared()
    /**
     * Cast to LifecycleRegistry so the test can set states and send events itself.
     */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    /**
     * A getter, so WorkManager is looked up only when used, after the test has run
     * WorkManagerInitializer.
     */
    private val workManager get() = WorkManager.getInstance(context)

    @After
    fun leave() {
        // Dropping from STARTED to CREATED dispatches ON_STOP to the observers still registered.
        process.currentState = Lifecycle.State.CREATED
        // Removing each observer keeps this test's observers from reacting to lifecycle changes
        // made by later tests.
        GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers")).forEach(process::removeObserver)
        backend.state("mobile-config").remove("json")
    }

    /**
     * Idles the main looper each round so posted main-thread work runs, and sleeps 20 ms so
     * background work can progress, for up to 30 s. The final assert makes a timeout fail the test
     * instead of returning quietly.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun comingToTheForegroundSchedulesTheReminderAndItsWorkerPostsARecommendedRecipe() {
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        PlannerTestSetup.start(backend)
        // A user signed in (the session's check).
        AccountBackend().registerAndLogIn("13800000854", "secret-854")
        backend.state("recipes")["r-soup"] = mapOf("title" to "Soup")
        // The second toggle's value of 2 matches the two enqueued requests the test waits for
        // below.
        backend.state("mobile-config")["json"] = """{"featureToggles":[
            {"feature":"checkRecommenderPushesFeatureEnabled","configuration":[{"value":"true"}]},
            {"feature":"repeatPushRecommendation","configuration":[{"value":"2"}]}]}"""
        // Blocks until the refresh completes, so the toggles are in place before ON_START reaches
        // the observers.
        GlobalContext.get().get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // Setting CREATED first makes ON_START a real CREATED to STARTED transition, so it is
        // dispatched even if an earlier test left the registry started.
        process.currentState = Lifecycle.State.CREATED
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Re-queries on each call and counts only ENQUEUED entries, so finished or cancelled work
        // under the same unique name is ignored.
        val scheduled = { workManager.getWorkInfosForUniqueWork("recommender notification worker").get().filter { it.state == WorkInfo.State.ENQUEUED } }
        waitFor { scheduled().size == 2 }

        // the scheduled reminders wait for days; WorkManager runs the same worker now
        val work = OneTimeWorkRequest.from(RecommenderNotificationWorker::class.java)
        // Enqueued outside the unique name, so the scheduled requests are not replaced.
        workManager.enqueue(work)
        // isFinished also covers FAILED and CANCELLED; the notification asserts decide the
        // outcome.
        waitFor { workManager.getWorkInfoById(work.id).get()!!.state.isFinished }
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        // the stand-in recommends every recipe it holds (other tests' too): the one posted is the one now seen
        val seen = GlobalContext.get().get<app.data.recipe.RecipeRepository>().getSeenRecipeIds().blockingGet().single()
        // Falls back to the ID when the stored recipe has no title.
        val title = (backend.state("recipes")[seen] as Map<*, *>)["title"] ?: seen
        assertTrue(shadowOf(posted.single()).contentText.toString().contains(title.toString()))
    }
}
