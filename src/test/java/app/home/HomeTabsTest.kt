package app.home

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.action.ViewIds
import app.extensions.fillLanguage
import app.foryou.ForYouFragment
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
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import urls.WebUrls

/** H3-H6: the home action opens the home screen on its tab, and each tab shows its page. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val backend = AppHost.startBackend()

    private fun openHome(tab: Int): CurrentScreen {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(tab, forYouEnabled = true))
        return AppHost.launch(intent, 3000) as CurrentScreen
    }

    private fun Fragment.componentName() = requireArguments().getString("arg_component_name")

    @Test
    fun theForYouTabShowsTheFeed() {
        val tab = openHome(ViewIds.FOR_YOU).currentFragment()

        assertTrue(tab is ForYouFragment)
        assertTrue((tab!!.requireView() as ComposeView).childCount > 0)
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
        backend.state("mobile-config")["json"] = """{"featureToggles":[{"feature":"observeFeatureToggles","configuration":[{"value":"true"}]}]}"""
        loadKoinModules(AppHost.homeDocument)
        try {
            GlobalContext.get().get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
            val page = openHome(ViewIds.HOME).currentFragment() as WebPageFragment
            val webView = shadowOf(page.getWebView())
            AppHost.settle { webView.lastLoadedUrl != null }

            assertEquals(WebUrls.homePageUrl().fillLanguage(), webView.lastLoadedUrl)
        } finally {
            backend.state("mobile-config").remove("json")
        }
    }
}
