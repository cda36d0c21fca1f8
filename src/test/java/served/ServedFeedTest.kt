package served

import android.app.Activity
import android.view.ViewGroup
import app.di4.ActionDispatcher
import app.start.AppHost
import app.ui.binding4.ViewPagerBinding
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.foundation.presentation.served.ServedAdapter
import app.home3.HomeDocumentApi
import network.home.HomeDocumentSource
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** W10: the served action opens the feed, which shows the cards the backend holds. */
@RunWith(RobolectricTestRunner::class)
class ServedFeedTest {

    private val backend = AppHost.startBackend()

    /** The root home document straight from the stand-in (the app's own source waits on the privacy-policy check). */
    private val homeDocument = module {
        single<HomeDocumentSource> {
            object : HomeDocumentSource {
                override fun loadDocument() = get<HomeDocumentApi>().fetchRootHome("${backend.baseUrl()}/.well-known/mobile-home")
            }
        }
    }

    @Before
    fun setUp() = loadKoinModules(homeDocument)

    @After
    fun tearDown() {
        unloadKoinModules(homeDocument)
        backend.state("evromex-served").remove("json")
    }

    @Test
    fun theServedActionShowsTheServedCards() {
        val colors = "\"backgroundColor\":\"#FFFFFF\",\"highlightColor\":\"#E53935\""
        backend.state("evromex-served")["json"] = "[" +
            "{\"template\":\"text_only\",\"name\":\"a\",\"title\":\"First card\",\"subtitle\":\"\",$colors}," +
            "{\"template\":\"video\",\"name\":\"b\",\"title\":\"Unknown kind\",\"subtitle\":\"\",$colors}," +
            "{\"template\":\"image\",\"name\":\"c\",\"title\":\"Second card\",\"subtitle\":\"s\",\"image\":\"http://127.0.0.1/i\",$colors}]"
        AppHost.appTask()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), from)
            .dispatchAction("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").blockingAwait()
        val activity = AppHost.launch(shadowOf(from).nextStartedActivity, settleMillis = 3000)

        assertTrue(activity is EvromexServedActivity)
        val pager = ViewPagerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).pager
        AppHost.settle { AppHost.viewTree(activity).contains("\"First card\"") }
        // The unknown card kind is left out; the others keep their order.
        assertEquals(listOf("First card", "Second card"), (pager.adapter as ServedAdapter).items.map { it.commonData.title })
        assertTrue(AppHost.viewTree(activity).contains("\"Second card\""))
    }
}
