package app.reactnative

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.data.config.LoadMarketUrlListUseCase
import app.start.AppHost
import app.ui.extensions.createActionIntent
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** W1/P15: a React Native page hosted in the app, opened by its action. */
@RunWith(RobolectricTestRunner::class)
class ReactNativeJobsTest {
    // What waits on another part: the market hosts (the account part's locale use cases).
    private val host = module {
        single<LoadMarketUrlListUseCase> { object : LoadMarketUrlListUseCase { override fun execute() = Single.just(emptyList<String>()) } }
    }

    @Before
    fun setUp() = loadKoinModules(host)

    @After
    fun tearDown() = unloadKoinModules(host)

    @Test
    fun subscriptionRecordPageIsHosted() {
        AppHost.startBackend()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_SUBSCRIPTION_RECORD"), 3000) as FragmentActivity

        val page = (activity as CurrentScreen).currentFragment() as RnMvpFragment
        assertEquals("SubscriptionRecord", page.requireArguments().getString("arg_component_name"))
        assertEquals(page, ActivityHolder.getCurrentScreen()?.currentFragment())
    }
}
