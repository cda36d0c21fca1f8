/*
 * Sets up a week whose recipe is planned on the backend but cleared from the device. It then runs
 * the planner sync in two ways: the WorkManager job started by SyncWorkerHelper, and the sync
 * service. After each sync it checks that the local planner store and the downloaded recipes hold
 * the recipe again. Each test must call plannedOnTheServerOnly first, because it starts the
 * backend, initialises WorkManager and signs a user in before any sync runs. Only then is the
 * local database cleared, so anything found afterwards came from the sync.
 */
package planner

import android.content.Context
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import app.planner.AddRecipeUseCase
import app.planner.PlannerRepositoryContract
import app.recipe.RecipeRepository
import app.start.AppHost
import app.sync.data.SyncKind
import backend.BackendStandIn
import com.evromex.android.planner.presentation.sync.PlannerSyncWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import planner.data.PlannerDbDataSource
import sync.SyncWorkerHelper
import java.util.Date

/**
 * The planner sync, started as the sync helper starts it, stores the server's weeks and downloads
 * their planned recipes; the system's sync through its sync-adapter service stores and downloads them too.
 */
@RunWith(RobolectricTestRunner::class)
class PlannerSyncTest {
    /**
     * A getter, so each use reads the Koin context that PlannerTestSetup.start set up for the
     * current test.
     */
    private val koin get() = GlobalContext.get()

    /** A week planned on the server (as from another device), not on this one. */
    private fun plannedOnTheServerOnly(phone: String) {
        val backend = BackendStandIn.shared()
        PlannerTestSetup.start(backend)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // WorkManager is initialised by hand so that the one-time sync request can be enqueued and
        // run.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // The signed-in check runs first.
        AccountBackend().registerAndLogIn(phone, "secret-$phone")
        // The app's task (the worker's completion goes to the app's action handlers, which look at it).
        AppHost.appTask()
        // A recipe with its fields filled in, stored under "r-week" in the backend's recipes
        // state, where the sync is expected to download it from. The assertions only check its id.
        backend.state("recipes")["r-week"] = mapOf(
            "id" to "r-week", "title" to "Week soup", "difficulty" to "easy",
            "times" to listOf("activeTime", "totalTime").map { mapOf("type" to it, "quantity" to mapOf("value" to 600.0), "comment" to "") },
            "servingSize" to mapOf("quantity" to mapOf("value" to 2.0), "unitNotation" to "portions"),
            "recipeUtensils" to emptyList<Any>(), "nutritionGroups" to emptyList<Any>(), "descriptiveAssets" to emptyList<Any>(),
            "recipeIngredientGroups" to emptyList<Any>(), "recipeStepGroups" to emptyList<Any>(), "thermomixVersions" to listOf("TM6"),
            "tags" to emptyList<Any>(), "categories" to emptyList<Any>(), "language" to "en", "locale" to "en-GB",
        )
        // Planning through the use case puts the recipe on the backend for today.
        koin.get<AddRecipeUseCase>().addRecipe("r-week", Date(), null).blockingAwait()
        // Emptying the local database leaves the week on the backend only, so anything found
        // locally afterwards must come from the sync.
        koin.get<PlannerRepositoryContract>().clearDatabase().blockingAwait()
    }

    private fun assertTheDeviceHoldsTheServersWeekAndItsRecipe() {
        // Uses the app's own WeekRangeProvider bounds, which must include today for the recipe
        // planned today to be found.
        val (from, to) = koin.get<WeekRangeProvider>().getWeekBounds()
        // The whole list must equal one id, so a recipe stored twice would fail this check as
        // well.
        assertEquals(listOf("r-week"), koin.get<PlannerDbDataSource>().getPlannedRecipes(from, to).blockingGet().flatMap { it.recipes }.map { it.id })
        assertTrue("r-week" in koin.get<RecipeRepository>().getDownloadedRecipeIds().blockingFirst())
    }

    @Test
    fun syncStoresTheServersWeekDownloadsItsRecipeAndSaysItIsDone() {
        plannedOnTheServerOnly("13800000702")

        // The assertion after this call expects the work to have finished by the time
        // blockingAwait returns.
        koin.get<SyncWorkerHelper>().startOneTimeSync(SyncKind.PlannerSync, null, true).blockingAwait()

        // single() requires exactly one PlannerSyncWorker run, so a second enqueued run would fail
        // here.
        assertEquals(WorkInfo.State.SUCCEEDED, AppHost.ranWorks(PlannerSyncWorker::class.java.name).single()?.state)
        assertTheDeviceHoldsTheServersWeekAndItsRecipe()
    }

    @Test
    fun theSyncServiceStoresTheServersWeekAndDownloadsItsRecipe() {
        plannedOnTheServerOnly("13800000709")

        // Runs the sync through the named sync service, without WorkManager.
        val result = app.sync.syncThroughService("com.evromex.android.planner.data.sync.PlannerSyncService", "com.garrorio.evromex.planner")

        // A result with any sync error fails the test before the store is checked.
        assertFalse(result.hasError())
        assertTheDeviceHoldsTheServersWeekAndItsRecipe()
    }
}
