package app.di4

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.action.recipeLink
import app.data.bookmark.AddBookmarkUseCase
import app.data.bookmark.BookmarkListFlagUseCase
import app.galtarex.ui.getRecipeUrl
import app.start.AppHost
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import planner.IsoDateFormatter
import java.util.Date

/** The recipe lists' actions, through the app's own action handlers, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecipeActionListenerTest {
    private val backend = AppHost.startBackend()

    private fun listener(): RecipeActionListener =
        getKoin().get { parametersOf(null, ApplicationProvider.getApplicationContext<Application>()) }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AppHost.appTask()
        loadKoinModules(AppHost.homeDocument)
        // The bookmarks as the my-recipes tab loads them, with r5 bookmarked.
        getKoin().get<BookmarkListFlagUseCase>().setRecipeListBookmarkFlag(true).blockingFirst()
        getKoin().get<AddBookmarkUseCase>().addBookmark("r5").blockingAwait()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        backend.state("organize bookmarks").clear()
    }

    @Test
    fun listActionsReachTheirActionHandlers() {
        val listener = listener()
        listener.onCookTodayClicked("r1", null, "list")
        listener.onAddToShoppingListClicked("r2", null, null)
        listener.onAddToMyWeekClicked("r3", "Soup", null, null)
        listener.onAddToCreatedRecipesClicked("r4", null)

        // the ids planned today (a recipe with a source is kept apart by the planning service)
        val today = { (backend.state("planning")[IsoDateFormatter().formatDate(Date())] as Map<*, *>?)?.values.orEmpty().filterIsInstance<List<*>>().flatten().map { (it as? Map<*, *>)?.get("id") ?: it } }
        val shoppingList = { (backend.state("pantry")["recipes"] as List<*>).map { (it as Map<*, *>)["id"] } }
        AppHost.settle { "r1" in today() && "r2" in shoppingList() }
        assertTrue("r1" in today())
        assertTrue("r2" in shoppingList())
        val screens = generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }.associateBy { it.action }
        assertEquals(RecipeActionDetailInfo("r3", recipeTitle = "Soup"), screens["com.garrorio.evromex.ACTION_ADD_TO_PLANNER"]?.extras?.getActionData())
        // the copy screen reads the recipe's link from the link it is handed
        val copy = screens.getValue("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ADD_TO_EVROMEX")
        assertEquals(recipeLink(ApplicationProvider.getApplicationContext(), "r4"), (copy.extras?.getActionData() as DetailId).id.getRecipeUrl())
    }

    @Test
    fun failedBookmarkTellsTheCallbackAndEndsLoading() {
        // removed on another device: the service refuses to remove it again
        backend.state("organize bookmarks").remove("r5")
        val results = mutableListOf<String>()
        listener().onToggleBookmarkState(
            "r5",
            object : LoadingView {
                override fun setLoading(loading: Boolean) { results += "loading $loading" }
            },
            object : BookmarkCallback {
                override fun onSuccess() { results += "success" }
                override fun onFailure() { results += "failure" }
            }
        )
        AppHost.settle { results.size == 3 }

        assertEquals(listOf("loading true", "failure", "loading false"), results)
    }

    @Test
    fun listMenusAreBuiltWithTheRecipesBookmarkState() {
        val states = mutableListOf<Any>()
        listener().onCustomFunction("r5") { bookmarked: Boolean, createdRecipesAction: Boolean -> states.add(listOf(bookmarked, createdRecipesAction)) }
        listener().onCustomAction("r6") { bookmarked: Boolean -> states.add(bookmarked) }
        AppHost.settle { states.size == 2 }

        assertEquals(listOf(listOf(true, true), false), states)
    }
}
