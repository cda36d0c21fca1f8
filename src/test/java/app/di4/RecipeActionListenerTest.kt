package app.di4

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import app.action.recipeLink
import app.data.config.BookmarkCheckUseCase
import app.galtarex.ui.getRecipeUrl
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecipeActionListenerTest {
    private val received = mutableListOf<Pair<String, Parcelable?>>()

    private val recorder = object : ActionDispatcher.ActionHandler {
        override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String, intent: Parcelable?, value: Int?, extra: Int): Completable {
            received += actionId to intent
            return if (actionId == "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK") Completable.error(RuntimeException("offline")) else Completable.complete()
        }
    }

    private val handlers = module {
        single(named("action handlers")) { listOf(recorder) }
        factory<BookmarkCheckUseCase> {
            object : BookmarkCheckUseCase {
                override fun execute(recipeId: String) =
                    if (recipeId == "r5") Single.just(true) else Single.error(RuntimeException("offline"))
            }
        }
    }

    private fun listener(): RecipeActionListener =
        getKoin().get { parametersOf(null, ApplicationProvider.getApplicationContext<Application>()) }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        loadKoinModules(handlers)
    }

    @After
    fun tearDown() {
        unloadKoinModules(handlers)
        RxJavaPlugins.reset()
    }

    @Test
    fun listActionsReachTheirActionHandlers() {
        val listener = listener()
        listener.onCookTodayClicked("r1", null, "list")
        listener.onAddToShoppingListClicked("r2", null, null)
        listener.onAddToMyWeekClicked("r3", "Soup", null, null)
        listener.onAddToCreatedRecipesClicked("r4", null)

        // the copy screen reads the recipe's link from the link it is handed
        val (copy, link) = received.removeAt(3)
        assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ADD_TO_EVROMEX", copy)
        assertEquals(recipeLink(ApplicationProvider.getApplicationContext(), "r4"), (link as DetailId).id.getRecipeUrl())
        assertEquals(
            listOf(
                "com.garrorio.evromex.ACTION_COOK_TODAY" to RecipeActionDetailInfo("r1", recipeSource = "list"),
                "com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST" to RecipeActionDetailInfo("r2"),
                "com.garrorio.evromex.ACTION_ADD_TO_PLANNER" to RecipeActionDetailInfo("r3", recipeTitle = "Soup")
            ),
            received
        )
    }

    @Test
    fun failedBookmarkTellsTheCallbackAndEndsLoading() {
        val results = mutableListOf<String>()
        listener().onToggleBookmarkState(
            "r9",
            object : LoadingView {
                override fun setLoading(loading: Boolean) { results += "loading $loading" }
            },
            object : BookmarkCallback {
                override fun onSuccess() { results += "success" }
                override fun onFailure() { results += "failure" }
            }
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DetailId("r9"), received.single().second)
        assertEquals(listOf("loading true", "failure", "loading false"), results)
    }

    @Test
    fun listMenusAreBuiltWithTheRecipesBookmarkState() {
        val states = mutableListOf<Any>()
        listener().onCustomFunction("r5") { bookmarked: Boolean, createdRecipesAction: Boolean -> states.add(listOf(bookmarked, createdRecipesAction)) }
        listener().onCustomAction("r6") { bookmarked: Boolean -> states.add(bookmarked) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf(true, true), false), states)
    }
}
