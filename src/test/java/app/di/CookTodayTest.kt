/*
 * Dispatches the cook-today action for recipe-7 through the handlers Koin holds under "action
 * handlers", then reads the backend's planning state for today. The backend and planner are set up
 * and the app task is started before the dispatcher is built, so the handlers can find them.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import app.di4.ActionDispatcher
import app.di4.RecipeActionDetailInfo
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import planner.PlannerTestSetup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Cook today from a recipe list: the action reaches the planner through the app's action handlers. */
@RunWith(RobolectricTestRunner::class)
class CookTodayTest {

    @Test
    fun cookTodayPlansTheRecipeOnToday() {
        val backend = BackendStandIn.shared()
        PlannerTestSetup.start(backend)
        app.start.AppHost.appTask()
        val actions = ActionDispatcher(GlobalContext.get().get(named("action handlers")), ApplicationProvider.getApplicationContext())

        actions.dispatchAction("com.garrorio.evromex.ACTION_COOK_TODAY", RecipeActionDetailInfo("recipe-7")).blockingAwait()

        // The planning state is keyed by this yyyy-MM-dd form of today, so another pattern would
        // miss the entry; single() fails unless exactly one recipe is planned.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val planned = (backend.state("planning")[today] as Map<*, *>)["recipes"] as List<*>
        assertEquals("recipe-7", (planned.single() as Map<*, *>)["id"])
    }
}
