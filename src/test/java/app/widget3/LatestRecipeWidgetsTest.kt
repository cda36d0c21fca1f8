/*
 * Drives the two widget providers and their update services under Robolectric, against the backend
 * that AppHost starts. Each test seeds recipes with publish and signs in. It then places a widget
 * through the shadow AppWidgetManager, which makes the provider enqueue a JobScheduler job, and
 * runs the update service's onHandleWork directly with runService. Finally it reads the drawn
 * views back through texts. The services are built by hand, so runService attaches homeScreen
 * first; that way their updates reach the same widget manager the test reads. pendingService
 * checks which service a job targets without running it, and widget states are read from the
 * WidgetStateRepository in Koin.
 */
package app.widget3

import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import app.action.LayoutIds
import app.action.StringResources
import app.action.ViewIds
import app.data.AppConfig
import app.home.status.RepositoryStatusReader
import app.recommender.OutdatedWidgetsObserver
import app.repository.KeyValueRepository
import app.start.AppHost
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetUpdateService
import com.evromex.android.presentation.widget.latestrecipe.reset.ResetWidgetStateService
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetUpdateService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widget.state.LatestRecipeWidgetState
import widget.state.WidgetStateRepository
import java.util.Locale

/**
 * The latest-recipe widgets: a widget placed on the home screen has its provider start its update
 * service, which shows the newest recipes of the search service and keeps the widget's state;
 * coming to the foreground refreshes the widgets whose state shows no recipes, and logging out
 * resets and refreshes every widget.
 */
@RunWith(RobolectricTestRunner::class)
class LatestRecipeWidgetsTest {

    /**
     * The application context of the current test; widgets is the manager where placed widgets and
     * their updates land, and texts reads from it.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val widgets = AppWidgetManager.getInstance(context)
    /**
     * A getter, so each use wraps the scheduler in its shadow again; tests only read pending jobs
     * from it and never run them.
     */
    private val jobs get() = shadowOf(context.getSystemService(JobScheduler::class.java))
    /**
     * Looked up at each use rather than once when the test object is built.
     */
    private val koin get() = GlobalContext.get()

    /**
     * On a device every context's AppWidgetManager reaches the one system service; Robolectric
     * gives each context its own, so the services' locale context is handed the home screen's.
     */
    private val homeScreen = object : ContextWrapper(context) {
        // Returns the usual configuration context with one change: asking it for APPWIDGET_SERVICE
        // gives widgets, while every other service comes from the wrapped context.
        override fun createConfigurationContext(configuration: Configuration): Context =
            object : ContextWrapper(super.createConfigurationContext(configuration)) {
                override fun getSystemService(name: String): Any? =
                    if (name == Context.APPWIDGET_SERVICE) widgets else super.getSystemService(name)
            }
    }

    @Before
    fun setUp() {
        // JobIntentService keeps the job scheduler of the first app it ran in; each test has its own.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** A user signed in on the stand-in: the widgets' session check passes. */
    private fun signedIn(phone: String) = AccountBackend().registerAndLogIn(phone, "secret-$phone")

    /**
     * Replaces the backend's recipes with the given titles, in the language of the tag
     * RepositoryStatusReader reports, so the search service returns them for the app's language.
     * Each title gets the id "w-<title>" and a date one day after the title before it: the first
     * gets 2999-01-01 and the second 2999-01-02, so the last title given is the newest. The stored
     * privacy-policy tag lets the home documents load.
     */
    private fun publish(vararg titles: String) {
        val language = Locale.forLanguageTag(koin.get<RepositoryStatusReader>().getStatus()).language
        val recipes = AppHost.startBackend().state("recipes")
        // Clearing first keeps any recipes already in that state out of what the widgets show.
        recipes.clear()
        titles.forEachIndexed { i, title ->
            recipes["w-$title"] = mapOf("id" to "w-$title", "title" to title, "language" to language, "publishedAt" to "2999-01-0${i + 1}")
        }
        koin.get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()
    }

    /**
     * Runs one update as the system would once the job fires, but synchronously on the test
     * thread. The hand-built service has no base context, so attachBaseContext is called by
     * reflection with homeScreen, and the protected onHandleWork is invoked the same way. The
     * intent carries only this widget's id and, when given, the amount of recipes to show.
     */
    private fun runService(service: JobIntentService, widgetId: Int, amount: Int? = null) {
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(service, homeScreen)
        val intent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        if (amount != null) intent.putExtra("amount of recipes", amount)
        service.javaClass.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, intent)
    }

    /**
     * The text of each TextView in viewIds, in order, from the view the shadow manager inflated
     * for the widget's latest update. An id missing from that view gives null, which is how tests
     * tell which layout was drawn and how many slots were filled.
     */
    private fun texts(widgetId: Int, vararg viewIds: Int): List<String?> =
        viewIds.map { shadowOf(widgets).getViewFor(widgetId).findViewById<TextView>(it)?.text?.toString() }

    /**
     * Class name of the service that the job scheduled under the type's widgetId would start, or
     * null when no such job is pending.
     */
    private fun pendingService(widgetType: WidgetType): String? = jobs.getPendingJob(widgetType.widgetId)?.service?.className

    @Test
    fun aPlacedWidgetShowsTheNewestRecipe() {
        publish("Old stew", "New salad")
        signedIn("13800000861")

        // Placing the widget makes its provider enqueue the update job; nothing is drawn until
        // runService.
        val widgetId = shadowOf(widgets).createWidget(LatestRecipeWidgetProvider::class.java, LayoutIds.widgetLayout)
        assertEquals(LatestRecipeWidgetUpdateService::class.java.name, pendingService(WidgetType.SINGLE))
        runService(LatestRecipeWidgetUpdateService(), widgetId)
        // The update finishes off the test thread, so this waits until the title is drawn.
        AppHost.settle { texts(widgetId, ViewIds.recipeTitle)[0] != null }

        assertEquals(listOf("New salad"), texts(widgetId, ViewIds.recipeTitle))
        // Exactly one stored state, for this widget; its last value follows the amount shown, 1
        // here and 4 after the resize in the next test.
        assertEquals(listOf(LatestRecipeWidgetState(widgetId, true, 1)), koin.get<WidgetStateRepository>().getWidgetStates().blockingGet())
    }

    @Test
    fun aPlacedRecipesWidgetShowsTwoRecipesAndFourOnceResized() {
        publish("Apple pie", "Bean soup", "Corn bread", "Date cake")
        signedIn("13800000862")
        val titles = intArrayOf(ViewIds.recipeTitle1, ViewIds.recipeTitle2, ViewIds.recipeTitle3, ViewIds.recipeTitle4)

        // This provider enqueues a different service, under the MULTIPLE type's job id.
        val widgetId = shadowOf(widgets).createWidget(LatestMultipleRecipesWidgetProvider::class.java, LayoutIds.latestRecipesWidget)
        assertEquals(LatestMultipleRecipesWidgetUpdateService::class.java.name, pendingService(WidgetType.MULTIPLE))
        runService(LatestMultipleRecipesWidgetUpdateService(), widgetId)
        AppHost.settle { texts(widgetId, *titles)[0] != null }
        // Newest first: dates run from 01 to 04 in publish order, so Date cake comes before Corn
        // bread. Without an amount only two slots are filled, and the other two title views are
        // absent.
        assertEquals(listOf("Date cake", "Corn bread", null, null), texts(widgetId, *titles))

        // The amount its provider hands on when the widget is resized tall enough.
        runService(LatestMultipleRecipesWidgetUpdateService(), widgetId, amount = 4)
        AppHost.settle { texts(widgetId, *titles)[3] != null }
        // With amount 4, all four titles show, still newest first.
        assertEquals(listOf("Date cake", "Corn bread", "Bean soup", "Apple pie"), texts(widgetId, *titles))
        assertEquals(listOf(LatestRecipeWidgetState(widgetId, true, 4)), koin.get<WidgetStateRepository>().getWidgetStates().blockingGet())
    }

    @Test
    fun aTallRecipesWidgetWithFewerRecipesShowsThoseThereAre() {
        publish("Apple pie", "Bean soup", "Corn bread")
        signedIn("13800000863")
        val titles = intArrayOf(ViewIds.recipeTitle1, ViewIds.recipeTitle2, ViewIds.recipeTitle3, ViewIds.recipeTitle4)

        val widgetId = shadowOf(widgets).createWidget(LatestMultipleRecipesWidgetProvider::class.java, LayoutIds.latestRecipesWidget)
        runService(LatestMultipleRecipesWidgetUpdateService(), widgetId, amount = 4)
        AppHost.settle { texts(widgetId, *titles)[0] != null }

        // Three recipes for four slots: the fourth slot is null or empty, so it is dropped before
        // comparing, and the three remaining titles come newest first.
        assertEquals(listOf("Corn bread", "Bean soup", "Apple pie"), texts(widgetId, *titles).filterNot { it.isNullOrEmpty() })
    }

    @Test
    fun aWidgetAsksToLogInWhenTheSessionIsNotValid() {
        // No user is signed in.
        publish("Old stew")

        val widgetId = shadowOf(widgets).createWidget(LatestRecipeWidgetProvider::class.java, LayoutIds.widgetLayout)
        runService(LatestRecipeWidgetUpdateService(), widgetId)
        // Without a session the widget draws the login layout: its title holds the login string,
        // and no recipe title view exists.
        AppHost.settle { texts(widgetId, ViewIds.loginTitle)[0] != null }

        assertEquals(listOf(context.getString(StringResources.loginTitleText), null), texts(widgetId, ViewIds.loginTitle, ViewIds.recipeTitle))
    }

    @Test
    fun aWidgetWithoutRecipesIsRefreshedWhenTheAppComesToTheForeground() {
        AppHost.privacyPolicyAccepted()
        signedIn("13800000864")
        val widgetId = shadowOf(widgets).createWidget(LatestRecipeWidgetProvider::class.java, LayoutIds.widgetLayout)
        // Stores a state for this widget with false as its second value, which marks it as showing
        // no recipes, the case the foreground observer refreshes.
        koin.get<WidgetStateRepository>().setWidgetStates(intArrayOf(widgetId), false, 1, true).blockingGet()
        // Drops the job that placing the widget enqueued, so any pending job after onStart can
        // only come from the observer.
        context.getSystemService(JobScheduler::class.java).cancelAll()

        // single() fails unless exactly one OutdatedWidgetsObserver is among the app's lifecycle
        // observers. onStart is called directly instead of moving the process lifecycle, which the
        // whole JVM shares.
        koin.get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .filterIsInstance<OutdatedWidgetsObserver>().single().onStart(ProcessLifecycleOwner.get())
        AppHost.settle { pendingService(WidgetType.SINGLE) != null }

        assertEquals(LatestRecipeWidgetUpdateService::class.java.name, pendingService(WidgetType.SINGLE))
    }

    @Test
    fun loggingOutResetsTheWidgetsStateAndRefreshesThem() {
        // The logout's sync handler cancels its work through WorkManager, which its startup provider starts.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // One placed widget, so the logout has a widget to reset and refresh.
        shadowOf(widgets).createWidget(LatestRecipeWidgetProvider::class.java, LayoutIds.widgetLayout)
        // Clears the placement's job, so both jobs checked below must come from the logout.
        context.getSystemService(JobScheduler::class.java).cancelAll()

        koin.get<AppConfig>().logout().blockingAwait()

        // The reset is scheduled as its own job, id 34, alongside the refresh of the single
        // widget.
        assertEquals(ResetWidgetStateService::class.java.name, jobs.getPendingJob(34)?.service?.className)
        assertEquals(LatestRecipeWidgetUpdateService::class.java.name, pendingService(WidgetType.SINGLE))
    }
}
