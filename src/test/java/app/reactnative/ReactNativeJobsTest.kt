package app.reactnative

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.evromex.android.foundation.presentation.reactnative.RNActivity
import com.facebook.react.ReactRootView
import androidx.test.core.app.ApplicationProvider
import app.di4.DetailId
import app.di4.RecipeActionDetailInfo
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.PlannerTabDetailInfo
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
import app.RecordedActions
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** W1/P15, W2, W3, W4: React Native pages hosted in the app, and what the pages hand on to it and ask of it. */
@RunWith(RobolectricTestRunner::class)
class ReactNativeJobsTest {
    @get:Rule
    val actions = RecordedActions()
    private val started get() = actions.started

    private fun openSubscriptionRecord(): FragmentActivity {
        AppHost.startBackend()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        return AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_SUBSCRIPTION_RECORD"), 3000) as FragmentActivity
    }

    private fun openUrlFromPage(url: String) {
        val before = started.size
        NavigationModule(ReactApplicationContext(ApplicationProvider.getApplicationContext())).openUrl(url)
        val end = System.currentTimeMillis() + 30_000
        while (started.size == before && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
    }

    /** A page's promise: each settling call, by name with its values. */
    private fun promiseInto(settled: MutableCollection<Pair<String, List<Any?>>>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, method, args ->
            settled.add(method.name to args.orEmpty().toList()); null
        } as Promise

    @Test
    fun subscriptionRecordPageIsHosted() {
        val activity = openSubscriptionRecord()

        val page = (activity as CurrentScreen).currentFragment() as RnMvpFragment
        assertEquals("SubscriptionRecord", page.requireArguments().getString("arg_component_name"))
        assertEquals(page, ActivityHolder.getCurrentScreen()?.currentFragment())
    }

    @Test
    fun pageLinksStartTheirScreens() {
        openSubscriptionRecord()

        openUrlFromPage("com.garrorio.evromex://plan/recipes?idlist=r1,r2")
        openUrlFromPage("com.garrorio.evromex://planner?2024-05-06")
        openUrlFromPage("https://example.org/articles/a1")

        assertEquals(
            listOf("com.garrorio.evromex.ACTION_ADD_TO_PLANNER", "com.garrorio.evromex.ACTION_START_HOME_TAB", "com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW"),
            started.map { it.first }
        )
        assertEquals("r1,r2", (started[0].second as RecipeActionDetailInfo).recipeId)
        assertEquals(PlannerTabDetailInfo(1, "2024-05-06"), (started[1].second as HomeDetailInfo).tabDetailInfo)
        assertEquals(DetailId("https://example.org/articles/a1"), started[2].second)
    }

    @Test
    fun theNetworkModuleFetchesForThePage() {
        val backend = AppHost.startBackend()
        val settled = LinkedBlockingQueue<Pair<String, List<Any?>>>()
        val promise = promiseInto(settled)
        val module = NetworkModule(ReactApplicationContext(ApplicationProvider.getApplicationContext()))

        module.fetch("${backend.baseUrl()}/.well-known/mobile-home", JavaOnlyMap.of("method", "GET"), promise)
        val (settledBy, value) = settled.poll(30, TimeUnit.SECONDS)!!
        assertEquals("resolve", settledBy)
        assertTrue((value[0] as String).contains("_links"))

        module.fetch("${backend.baseUrl()}/no-such-page", JavaOnlyMap(), promise)
        assertEquals("reject" to listOf("http_error", "Unexpected code 404"), settled.poll(30, TimeUnit.SECONDS))
    }

    @Test
    fun theMembershipScreenHostsItsPage() {
        AppHost.startBackend()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppHost.launch(Intent(context, RNActivity::class.java), 3000)

        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        assertEquals("MyMembership", root.jsModuleName)
    }

    @Test
    fun theNavigationModuleGivesTheSignedInUsersProfileAndHandsOnBookmarks() {
        val backend = AppHost.startBackend()
        // What the manifest's startup provider does on a device: logging in schedules the periodic syncs.
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(WorkManagerInitializer::class.java)
        AccountBackend().registerAndLogIn("13800000401", "secret-13800000401")
        backend.state("community profiles")["13800000401"] = mapOf("username" to "Li Hua")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        openSubscriptionRecord()
        val settled = mutableListOf<Pair<String, List<Any?>>>()
        val promise = promiseInto(settled)
        val module = NavigationModule(ReactApplicationContext(ApplicationProvider.getApplicationContext()))

        try {
            module.getUserInfo(promise)
            assertEquals("resolve", settled.single().first)
            assertTrue(settled.single().second[0] as String, (settled.single().second[0] as String).contains("\"username\":\"Li Hua\""))

            module.bookMark("r7", 1)
            AppHost.settle { started.isNotEmpty() }
            assertEquals(listOf("com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK" to DetailId("r7")), started)
        } finally {
            backend.state("community profiles").remove("13800000401")
        }
    }

    @Test
    fun theDeviceInfoModuleGivesTheHostingScreensSize() {
        val screen = openSubscriptionRecord()
        val settled = mutableListOf<Pair<String, List<Any?>>>()

        DeviceInfoModule(ReactApplicationContext(ApplicationProvider.getApplicationContext())).getWindowPixelSize(promiseInto(settled))

        val display = screen.resources.displayMetrics
        assertEquals(listOf("resolve" to listOf(JavaOnlyMap.of("width", display.widthPixels, "height", display.heightPixels))), settled)
    }
}
