/*
 * Hosts React Native pages in Robolectric and drives the native modules a page calls. The
 * subscription-record action opens a screen whose current fragment is an RnMvpFragment.
 * NavigationModule, NetworkModule and DeviceInfoModule are built directly over a
 * ReactApplicationContext and called as a page would call them. Promise results are captured by a
 * reflection proxy that records each settling call by method name and arguments. Screens that a
 * module starts are read from the started intents of the hosting screen or of the application,
 * then launched so their action data can be checked. Every test starts the backend first, directly
 * or through openSubscriptionRecord.
 */
package app.reactnative

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.action.ViewIds
import app.planner3.CookPlanFragment
import com.evromex.android.foundation.presentation.webview.SubWebViewActivity
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.evromex.android.foundation.presentation.reactnative.RNActivity
import com.facebook.react.ReactRootView
import androidx.test.core.app.ApplicationProvider
import app.di4.DetailId
import app.di4.RecipeActionDetailInfo
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.foundation.presentation.reactnative.module.DeviceInfoModule
import com.evromex.android.foundation.presentation.reactnative.module.NavigationModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.evromex.android.foundation.presentation.reactnative.module.NetworkModule
import org.junit.Assert.assertTrue
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.koin.core.context.GlobalContext
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.recipes2.AddToListAction
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.actionsheet.ActionSheetLayout
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.SlidingPopupWindow

/** React Native pages hosted in the app, and what the pages hand on to it and ask of it. */
@RunWith(RobolectricTestRunner::class)
class ReactNativeJobsTest {
    /**
     * Starts the backend and launches the subscription-record action's screen, passing 3000 as the
     * settle time (the parameter that opened() passes by name as settleMillis).
     */
    private fun openSubscriptionRecord(): FragmentActivity {
        AppHost.startBackend()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        return AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_SUBSCRIPTION_RECORD"), 3000) as FragmentActivity
    }

    /**
     * Each call builds a fresh NavigationModule over a new ReactApplicationContext on the
     * application context, and openUrl then routes the URL the way a page's link would.
     */
    private fun openUrlFromPage(url: String) =
        NavigationModule(ReactApplicationContext(ApplicationProvider.getApplicationContext())).openUrl(url)

    /** The screen that the app's action handlers start next from [screen] (or from the application), opened. */
    private fun opened(screen: Activity): Activity {
        var next: Intent? = null
        // The screen's started intents are checked first, then the application's, because the
        // action handlers may start the next screen from either context. The lambda returns true
        // once an intent is found.
        AppHost.settle {
            next = shadowOf(screen).nextStartedActivity ?: shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            next != null
        }
        // If no start was recorded, next stays null and the !! throws.
        return AppHost.launch(next!!, settleMillis = 0)
    }

    /**
     * Reads the parcelable stored under "action data", where these tests expect the handlers to
     * put RecipeActionDetailInfo or DetailId.
     */
    private fun Activity.actionData(): Parcelable? = intent.getParcelableExtra("action data")

    /** A page's promise: each settling call, by name with its values. */
    private fun promiseInto(settled: MutableCollection<Pair<String, List<Any?>>>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, method, args ->
            settled.add(method.name to args.orEmpty().toList()); null
        } as Promise

    @Test
    fun subscriptionRecordPageIsHosted() {
        val activity = openSubscriptionRecord()

        // The subscription-record screen implements CurrentScreen. Its current fragment is the RN
        // host, and that fragment names its page under "arg_component_name".
        val page = (activity as CurrentScreen).currentFragment() as RnMvpFragment
        assertEquals("SubscriptionRecord", page.requireArguments().getString("arg_component_name"))
        // ActivityHolder must hold this same screen as the current one, with the same fragment.
        assertEquals(page, ActivityHolder.getCurrentScreen()?.currentFragment())
    }

    @Test
    fun pageLinksStartTheirScreens() {
        val page = openSubscriptionRecord()

        // A link in the app's own scheme with an idlist query opens the add-to-planner screen. The
        // comma-separated ids pass through unchanged as a single recipeId, "r1,r2".
        openUrlFromPage("com.garrorio.evromex://plan/recipes?idlist=r1,r2")
        val planner = opened(page)
        assertTrue(planner is AddToPlannerActivity)
        assertEquals("r1,r2", (planner.actionData() as RecipeActionDetailInfo).recipeId)

        // An https link that is not a recipe popup opens in SubWebViewActivity, with the whole URL
        // as its DetailId.
        openUrlFromPage("https://example.org/articles/a1")
        val article = opened(page)
        assertTrue(article is SubWebViewActivity)
        assertEquals(DetailId("https://example.org/articles/a1"), article.actionData())

        // A page of the home screen's tabs: its planner link switches to the planner tab.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Home is launched on its HOME tab with forYouEnabled, so the planner link below switches
        // tabs inside this screen instead of starting another one.
        val home = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(ViewIds.HOME, forYouEnabled = true)), 3000) as CurrentScreen
        openUrlFromPage("com.garrorio.evromex://planner?2024-05-06")
        // Polls until the current fragment is CookPlanFragment. The assertion that follows fails
        // if settle ends first.
        AppHost.settle { home.currentFragment() is CookPlanFragment }
        assertTrue(home.currentFragment() is CookPlanFragment)
    }

    @Test
    fun theNetworkModuleFetchesForThePage() {
        val backend = AppHost.startBackend()
        val settled = LinkedBlockingQueue<Pair<String, List<Any?>>>()
        val promise = promiseInto(settled)
        val module = NetworkModule(ReactApplicationContext(ApplicationProvider.getApplicationContext()))

        // A GET of the backend's mobile-home document resolves with the response body as a string
        // in the first argument, checked here for "_links".
        module.fetch("${backend.baseUrl()}/.well-known/mobile-home", JavaOnlyMap.of("method", "GET"), promise)
        // The blocking queue lets the test wait up to 30 seconds for the promise to be settled
        // from whatever thread fetch uses. A timeout returns null, and the !! then throws.
        val (settledBy, value) = settled.poll(30, TimeUnit.SECONDS)!!
        assertEquals("resolve", settledBy)
        assertTrue((value[0] as String).contains("_links"))

        // With empty options, a missing page rejects with the code http_error and the message
        // "Unexpected code 404".
        module.fetch("${backend.baseUrl()}/no-such-page", JavaOnlyMap(), promise)
        assertEquals("reject" to listOf("http_error", "Unexpected code 404"), settled.poll(30, TimeUnit.SECONDS))

        // A POST without a body settles the promise as rejected instead of throwing in the bridge.
        module.fetch("${backend.baseUrl()}/.well-known/mobile-home", JavaOnlyMap.of("method", "POST"), promise)
        // Only the settling method is checked here, not the rejection's code or message.
        assertEquals("reject", settled.poll(30, TimeUnit.SECONDS)!!.first)
    }

    @Test
    fun theMembershipScreenHostsItsPage() {
        AppHost.startBackend()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // RNActivity is started by a plain explicit intent, with no action data.
        val activity = AppHost.launch(Intent(context, RNActivity::class.java), 3000)

        // The first child of the content view is the ReactRootView, and its JS module name selects
        // the MyMembership page.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        assertEquals("MyMembership", root.jsModuleName)
    }

    @Test
    fun theNavigationModuleGivesTheSignedInUsersProfileAndHandsOnBookmarks() {
        val backend = AppHost.startBackend()
        // What the manifest's startup provider does on a device: logging in schedules the periodic syncs.
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(WorkManagerInitializer::class.java)
        // Registers and signs in a fresh user, so getUserInfo has a profile to return. The same
        // number keys this user's entries in the backend state maps below.
        AccountBackend().registerAndLogIn("13800000401", "secret-13800000401")
        // Seeds the community profile that the backend returns for this user.
        backend.state("community profiles")["13800000401"] = mapOf("username" to "Li Hua")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        openSubscriptionRecord()
        val settled = mutableListOf<Pair<String, List<Any?>>>()
        val promise = promiseInto(settled)
        val module = NavigationModule(ReactApplicationContext(ApplicationProvider.getApplicationContext()))

        // The finally block removes both seeded entries even when an assertion fails, so later
        // tests do not find them in the backend state.
        try {
            module.getUserInfo(promise)
            // The test expects getUserInfo to have settled the promise exactly once by the time it
            // returns. single() fails if it settled zero times or more than once.
            assertEquals("resolve", settled.single().first)
            // The resolved value is a JSON string. The message argument prints that string when
            // the check fails.
            assertTrue(settled.single().second[0] as String, (settled.single().second[0] as String).contains("\"username\":\"Li Hua\""))

            // The organize service's bookmarks (the app's own lists fill from them on their sync).
            backend.state("organize bookmarks of 13800000401").remove("r7")
            // The lambda rereads the bookmark set on each call, so settle can poll it.
            val bookmarked = { "r7" in backend.state("organize bookmarks of 13800000401") }
            module.bookMark("r7", 1)
            // The bookmark need not be stored yet when bookMark returns, so its arrival at the
            // backend is polled for.
            AppHost.settle { bookmarked() }
            assertTrue(bookmarked())
        } finally {
            backend.state("community profiles").remove("13800000401")
            backend.state("organize bookmarks of 13800000401").remove("r7")
        }
    }

    @Test
    fun theDeviceInfoModuleGivesTheHostingScreensSize() {
        val screen = openSubscriptionRecord()
        val settled = mutableListOf<Pair<String, List<Any?>>>()

        // The size is taken while the subscription-record screen, opened first, is hosting the
        // page. The resolved map is a JavaOnlyMap because ShadowArguments replaces the map factory
        // in these tests.
        DeviceInfoModule(ReactApplicationContext(ApplicationProvider.getApplicationContext())).getWindowPixelSize(promiseInto(settled))

        val display = screen.resources.displayMetrics
        // Expects exactly one resolve, carrying width and height in pixels equal to the screen's
        // display metrics. The comparison relies on JavaOnlyMap comparing its entries.
        assertEquals(listOf("resolve" to listOf(JavaOnlyMap.of("width", display.widthPixels, "height", display.heightPixels))), settled)
    }

    @Test
    fun aRecipeTappedOnAPageOffersItsActionsAndHandsThePickedOneOn() {
        val page = openSubscriptionRecord()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()

        // A recipe-popup URL with the recipe id in its path opens an action sheet in a popup
        // window instead of starting a screen.
        NavigationModule(ReactApplicationContext(context)).openUrl("https://example.org/recipe-popup/recipes/r5?recipeTitle=Soup")
        // The sheet is polled for as the application's latest popup window.
        AppHost.settle { shadowOf(context).latestPopupWindow is SlidingPopupWindow }
        val sheet = shadowOf(context).latestPopupWindow as SlidingPopupWindow
        (sheet.contentView as ActionSheetLayout).onActionItemClickListener!!(RecipeActionItem(AddToListAction.ADD_TO_MY_WEEK), sheet as LoadingView)
        // Picking add-to-my-week on the sheet, as a tap would through its click listener, starts
        // the add-to-planner screen with recipe r5.
        val planner = opened(page)

        assertTrue(planner is AddToPlannerActivity)
        assertEquals("r5", (planner.actionData() as RecipeActionDetailInfo).recipeId)
    }
}
