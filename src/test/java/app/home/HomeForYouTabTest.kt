package app.home

import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import app.action.ViewIds
import app.foryou.ForYouFragment
import app.reactnative.CurrentScreen
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H3/H4: the home action with the For-you tab selected shows the For-you feed inside the home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeForYouTabTest {
    @Test
    fun theHomeActionShowsTheForYouTab() {
        AppHost.startBackend()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(ViewIds.FOR_YOU, forYouEnabled = true))

        val tab = (AppHost.launch(intent, 3000) as CurrentScreen).currentFragment()

        assertTrue(tab is ForYouFragment)
        assertTrue((tab!!.requireView() as ComposeView).childCount > 0)
    }
}
