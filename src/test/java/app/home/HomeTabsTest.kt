/*
 * Robolectric tests of the home screen, each opened by the home action with a `HomeDetailInfo`
 * naming the starting tab. The tests read the shown page through
 * `CurrentScreen.currentFragment()`, switch tabs by setting the bottom navigation's selected item
 * or dispatching the tab action, and check the fragment, its arguments, the checked menu item or
 * the web view's loaded URL. For the Compose-built For-you page, two helpers find the view tree's
 * Compose root and flatten its semantics into texts and test tags. Tests that seed backend state
 * remove the entry in a `finally` block, so it goes even when an assertion fails.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.action.ViewIds
import app.di4.ActionDispatcher
import app.extensions.fillLanguage
import com.evromex.android.foundation.presentation.PlannerTabDetailInfo
import org.koin.core.qualifier.named
import app.foryou.ForYouFragment
import app.planner3.CookPlanFragment
import app.planner3.WebPageFragment
import app.reactnative.CategorySearchPage
import app.reactnative.CurrentScreen
import app.reactnative.ForYouPage
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import configdata.RemoteConfigDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import urls.WebUrls

/** The home action opens the home screen on its tab, each tab shows its page, and the tab action switches it. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /**
     * JUnit creates a new instance for each test method, so the backend is started once before
     * every test.
     */
    private val backend = AppHost.startBackend()

    /**
     * The cast throws `ClassCastException` if the launched activity is not a `CurrentScreen`.
     */
    private fun openHome(tab: Int): CurrentScreen {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(tab, forYouEnabled = true))
        return AppHost.launch(intent, 3000) as CurrentScreen
    }

    /**
     * `requireArguments()` throws `IllegalStateException` for a fragment without arguments, and a
     * missing key gives null.
     */
    private fun Fragment.componentName() = requireArguments().getString("arg_component_name")

    /**
     * This is a depth-first search. It returns the view itself when it implements `RootForTest`,
     * otherwise the first root found among its children in child order. A leaf that is not a root,
     * or a tree with no root, gives null.
     */
    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    /**
     * This is a pre-order walk: the node's text entries come first, then its test tag if set, then
     * its children's results in order. For example, a node with text "stripe 0" and a child tagged
     * "profileButton" yields ["stripe 0", "profileButton"].
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag)) +
            node.children.flatMap(::texts)

    @Test
    fun theForYouTabShowsTheFeed() {
        AppHost.privacyPolicyAccepted()
        // For example, `recipe("a")` gives the title "recipe a" and a square image URL ending in
        // "a_h560".
        val recipe = { id: String -> mapOf("descriptiveAssets" to listOf(mapOf("square" to "https://img/${id}_h560")), "id" to id, "title" to "recipe $id", "averageRating" to 4.25, "numRating" to 3, "totalTime" to 1200) }
        // Two stripes are seeded: the first holds recipe a, and the second holds recipes b and c.
        backend.state("recommender")["for you"] = mapOf("consent" to true, "stripes" to listOf(
            mapOf("stripeTopic" to "t0", "stripeTitle" to "stripe 0", "stripePosition" to 0, "recipes" to listOf(recipe("a"))),
            mapOf("stripeTopic" to "t1", "stripeTitle" to "stripe 1", "stripePosition" to 1, "recipes" to listOf(recipe("b"), recipe("c"))),
        ))
        try {
            val tab = openHome(ViewIds.FOR_YOU).currentFragment()
            assertTrue(tab is ForYouFragment)
            // The semantics are re-read on every call so each check sees the latest composition.
            // The result is empty while no Compose root exists yet.
            val feed = { composeRoot(tab!!.requireView())?.semanticsOwner?.rootSemanticsNode?.let(::texts).orEmpty() }
            // `containsAll` ignores order and extra entries, so this list is a subset of what the
            // feed shows.
            val shown = listOf("stripe 0", "recipe a", "stripe 1", "notificationCenterButton", "profileButton")
            // The profile button waits for the view model's 200 ms delay on the main looper's clock.
            AppHost.settle { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); feed().containsAll(shown) }

            // The recommender's stripes in the feed, under the header with its notification centre and profile buttons.
            assertTrue(feed().toString(), feed().containsAll(shown))
        } finally {
            // This removes the seeded recommender entry.
            backend.state("recommender").remove("for you")
        }
    }

    @Test
    fun theHomeTabActionSwitchesTheOpenHomeScreensTab() {
        // What the manifest's startup provider does on a device (the planner tab syncs through WorkManager).
        androidx.startup.AppInitializer.getInstance(ApplicationProvider.getApplicationContext<android.app.Application>())
            .initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // Opening on the For-you tab first makes the switch to the meal plan observable.
        val home = openHome(ViewIds.FOR_YOU)

        // What a page's planner link dispatches, to the Application's action handlers.
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), home as android.app.Activity)
            .dispatchAction("com.garrorio.evromex.ACTION_START_HOME_TAB", HomeDetailInfo(ViewIds.MEAL_PLAN, PlannerTabDetailInfo(1, "2024-05-06"))).blockingAwait()
        // This waits until the dispatched action has swapped the shown fragment.
        AppHost.settle { home.currentFragment() is CookPlanFragment }

        assertTrue(home.currentFragment() is CookPlanFragment)
        // The bottom navigation's checked item must follow the switch too, not only the fragment.
        assertTrue(home.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).menu.findItem(ViewIds.MEAL_PLAN).isChecked)
    }

    @Test
    fun homeAndCategoryTabsShowTheirReactNativePages() {
        val home = openHome(ViewIds.HOME)
        assertTrue(home.currentFragment() is ForYouPage)
        assertEquals("ForYou", home.currentFragment()!!.componentName())

        (home as android.app.Activity).findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = ViewIds.CATEGORY_SEARCH
        ShadowLooper.idleMainLooper()

        assertTrue(home.currentFragment() is CategorySearchPage)
        assertEquals("CategorySearch", home.currentFragment()!!.componentName())
    }

    @Test
    fun withOpenApiOnTheHomeTabIsTheWebHomePage() {
        // The seeded mobile config turns on the `observeFeatureToggles` feature toggle.
        backend.state("mobile-config")["json"] = """{"featureToggles":[{"feature":"observeFeatureToggles","configuration":[{"value":"true"}]}]}"""
        AppHost.privacyPolicyAccepted()
        try {
            // The remote config is fetched and awaited before the home screen opens, so the home
            // tab is built with the toggle in effect. The cast on the next line throws if the tab
            // shows some other fragment.
            GlobalContext.get().get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
            val page = openHome(ViewIds.HOME).currentFragment() as WebPageFragment
            val webView = shadowOf(page.getWebView())
            AppHost.settle { webView.lastLoadedUrl != null }

            // The expected URL is the home page URL with its language filled in.
            assertEquals(WebUrls.homePageUrl().fillLanguage(), webView.lastLoadedUrl)
            // The page the web view loads there is served (Robolectric's web view loads nothing).
            assertTrue(java.net.URL(webView.lastLoadedUrl).readText().contains("<h1>Home</h1>"))
        } finally {
            // This removes the seeded config JSON.
            backend.state("mobile-config").remove("json")
        }
    }

    @Test
    fun switchingBetweenUncachedTabsKeepsOneFragmentOfEach() {
        // The cast to `FragmentActivity` gives access to `supportFragmentManager` for counting
        // fragments.
        val home = openHome(ViewIds.MY_RECIPES) as androidx.fragment.app.FragmentActivity
        val navigation = home.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)

        // Each switch is followed by idling the looper, so its fragment transaction runs before
        // the next switch.
        navigation.selectedItemId = ViewIds.SHOPPING_LIST
        ShadowLooper.idleMainLooper()
        navigation.selectedItemId = ViewIds.MY_RECIPES
        ShadowLooper.idleMainLooper()

        // Fragments are counted by simple class name. Exactly one means coming back to the tab did
        // not add a second copy.
        assertEquals(1, home.supportFragmentManager.fragments.count { it.javaClass.simpleName == "MyRecipesTabFragment" })
    }

    @Test
    fun theTabTheHomeScreenOpensOnIsAddedOnce() {
        // Shown by onCreate; the posted selection only checks the tab (a second selection added a second fragment).
        val home = openHome(ViewIds.MY_RECIPES) as androidx.fragment.app.FragmentActivity

        assertEquals(1, home.supportFragmentManager.fragments.count { it.javaClass.simpleName == "MyRecipesTabFragment" })
        assertEquals(ViewIds.MY_RECIPES, home.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId)
        // Every tab shows its label, not only the selected one.
        fun shownTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is android.widget.TextView -> listOf(view.text.toString())
            else -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownTexts(group.getChildAt(it)) } }.orEmpty()
        }
        // All five labels must be shown, in menu order.
        assertEquals(listOf("For you", "Categories", "My recipes", "Meal plan", "Shopping list"), shownTexts(home.findViewById(ViewIds.bottomNavigation)))
    }
}
