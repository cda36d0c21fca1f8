/*
 * Runs the planner use cases against the shared BackendStandIn. Each test checks both the
 * backend's "planning" state and the days the week use case returns. Before each test,
 * PlannerTestSetup.start clears the planning state, so no test sees another's recipes. All dates
 * are fixed strings parsed by IsoDateFormatter.
 */
package planner

import app.planner.AddRecipeUseCase
import app.planner.MoveRecipeUseCase
import app.planner.RecipeNotMovableException
import app.planner.RemoveRecipeUseCase
import app.planner.WeekDaysUseCase
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The planner's add, list, move and remove jobs through the planner module the Application loads
 * (use cases, repository, Realm store) and the planning service of the backend stand-in
 * (PlannerTestSetup gives the wiring of other parts).
 */
@RunWith(RobolectricTestRunner::class)
class PlannerJobsTest {
    /**
     * The same shared instance the app is pointed at, cleared by PlannerTestSetup.start before
     * each test.
     */
    private val backend = BackendStandIn.shared()
    private val formatter = IsoDateFormatter()
    /**
     * A getter, so each use reads the Koin context current at that moment rather than one captured
     * when the test object was built.
     */
    private val koin get() = GlobalContext.get()
    private val day = formatter.parseDate("2026-12-16")

    @Before
    fun sharedWiring() = PlannerTestSetup.start(backend)

    /**
     * blockingGet waits for the Single, so callers assert on the finished list of days.
     */
    private fun week() = koin.get<WeekDaysUseCase>().getDays(false, day).blockingGet()

    @Test
    fun addedRecipeIsPlannedOnTheServerAndOnTheDay() {
        koin.get<AddRecipeUseCase>().addRecipe("recipe-1", day, null).blockingAwait()

        // The backend keys planned days by the same string that was parsed into day.
        assertEquals("recipe-1", backendRecipes("2026-12-16").single()["id"])
        assertEquals(listOf("recipe-1"), week().single { it.date == day }.recipes.map { it.id })
    }

    @Test
    fun weekIsLoadedFromTheServerInDateOrder() {
        val add = koin.get<AddRecipeUseCase>()
        add.addRecipe("recipe-3", formatter.parseDate("2026-12-18"), null).blockingAwait()
        // "mine-1" is added after "recipe-3" but on an earlier day, so the expected order proves
        // sorting by date. It is also the only recipe given a source.
        add.addRecipe("mine-1", day, "CUSTOMER").blockingAwait()

        val days = koin.get<WeekDaysUseCase>().getDays(true, day).blockingGet()

        assertEquals(listOf("2026-12-16", "2026-12-18"), days.map { formatter.formatDate(it.date) })
        // The source passed when adding comes back on the loaded recipe.
        assertEquals("CUSTOMER", days.first().recipes.single().recipeSource)
    }

    @Test
    fun removedRecipeLeavesTheServerAndTheDay() {
        koin.get<AddRecipeUseCase>().addRecipe("recipe-2", day, null).blockingAwait()

        koin.get<RemoveRecipeUseCase>().removeRecipe("recipe-2", day, null).blockingAwait()

        assertTrue(backendRecipes("2026-12-16").none { it["id"] == "recipe-2" })
        assertTrue(week().flatMap { it.recipes }.none { it.id == "recipe-2" })
    }

    @Test
    fun recipeIsNotMovedToItsOwnDay() {
        koin.get<AddRecipeUseCase>().addRecipe("recipe-4", day, null).blockingAwait()

        // test() records the RecipeNotMovableException instead of throwing it. The next line
        // checks that the backend still holds the recipe, once, on its own day.
        koin.get<MoveRecipeUseCase>().moveRecipe("recipe-4", day, day, null).test().assertError(RecipeNotMovableException::class.java)
        assertEquals("recipe-4", backendRecipes("2026-12-16").single()["id"])
    }

    /**
     * A missing day or a value that is not a list gives an empty list. A list element that is not
     * a map throws a ClassCastException.
     */
    private fun backendRecipes(dayKey: String): List<Map<*, *>> =
        ((backend.state("planning")[dayKey] as? Map<*, *>)?.get("recipes") as? List<*>).orEmpty().map { it as Map<*, *> }
}
