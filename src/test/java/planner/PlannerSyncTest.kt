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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import planner.data.PlannerDbDataSource
import sync.SyncWorkerHelper
import java.util.Date

/**
 * N11: the planner sync, started as the sync helper starts it, stores the server's weeks and downloads
 * their planned recipes.
 */
@RunWith(RobolectricTestRunner::class)
class PlannerSyncTest {
    @Test
    fun syncStoresTheServersWeekDownloadsItsRecipeAndSaysItIsDone() {
        val backend = BackendStandIn.shared()
        PlannerTestSetup.start(backend)
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // The signed-in check runs first.
        AccountBackend().registerAndLogIn("13800000702", "secret-702")
        // The app's task (the worker's completion goes to the app's action handlers, which look at it).
        AppHost.appTask()
        val koin = GlobalContext.get()
        backend.state("recipes")["r-week"] = mapOf(
            "id" to "r-week", "title" to "Week soup", "difficulty" to "easy",
            "times" to listOf("activeTime", "totalTime").map { mapOf("type" to it, "quantity" to mapOf("value" to 600.0), "comment" to "") },
            "servingSize" to mapOf("quantity" to mapOf("value" to 2.0), "unitNotation" to "portions"),
            "recipeUtensils" to emptyList<Any>(), "nutritionGroups" to emptyList<Any>(), "descriptiveAssets" to emptyList<Any>(),
            "recipeIngredientGroups" to emptyList<Any>(), "recipeStepGroups" to emptyList<Any>(), "thermomixVersions" to listOf("TM6"),
            "tags" to emptyList<Any>(), "categories" to emptyList<Any>(), "language" to "en", "locale" to "en-GB",
        )
        // Planned on the server (as from another device), not on this one.
        koin.get<AddRecipeUseCase>().addRecipe("r-week", Date(), null).blockingAwait()
        koin.get<PlannerRepositoryContract>().clearDatabase().blockingAwait()

        koin.get<SyncWorkerHelper>().startOneTimeSync(SyncKind.PlannerSync, null, true).blockingAwait()

        assertEquals(WorkInfo.State.SUCCEEDED, AppHost.ranWorks(PlannerSyncWorker::class.java.name).single()?.state)
        val (from, to) = koin.get<WeekRangeProvider>().getWeekBounds()
        assertEquals(listOf("r-week"), koin.get<PlannerDbDataSource>().getPlannedRecipes(from, to).blockingGet().flatMap { it.recipes }.map { it.id })
        assertTrue("r-week" in koin.get<RecipeRepository>().getDownloadedRecipeIds().blockingFirst())
    }
}
