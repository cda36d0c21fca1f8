package app.action

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import app.data.config.FeatureToggleRepository
import app.data.config.LoadMarketUrlListUseCase
import app.di4.ActionDispatcher
import app.di4.DeeplinkReceiverDetailInfo
import app.di4.DetailId
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** H2: a link handed on as ACTION_START_DEEPLINK reaches the screen action that its route names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val started = mutableListOf<Pair<String, Parcelable?>>()

    private val recorder = object : ActionDispatcher.ActionHandler {
        override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String, intent: Parcelable?, value: Int?, extra: Int): Completable =
            Completable.fromAction { if (actionId != "com.garrorio.evromex.ACTION_START_DEEPLINK") started += actionId to intent }
    }

    // What waits on other parts: the toggles (the home document waits on the account part's
    // privacy-policy check) and the market hosts.
    private val host = module {
        single<FeatureToggleRepository> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureToggleRepository::class.java)) { _, _, _ -> Single.just(false) } as FeatureToggleRepository
        }
        single<LoadMarketUrlListUseCase> { object : LoadMarketUrlListUseCase { override fun execute() = Single.just(emptyList<String>()) } }
        single(named("action handlers")) { listOf(get<DeepLinkActionHandler>(), recorder) }
    }

    @Before
    fun setUp() = loadKoinModules(host)

    @After
    fun tearDown() = unloadKoinModules(host)

    private fun open(link: String) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActionDispatcher(getKoin().get(named("action handlers")), activity)
            .dispatchAction("com.garrorio.evromex.ACTION_START_DEEPLINK", DeeplinkReceiverDetailInfo(link, validToken = true))
            .blockingAwait()
    }

    @Test
    fun routedLinksStartTheirScreens() {
        open("https://example.org/recipes/recipe/r1")
        open("https://example.org/my-week")
        open("https://example.org/nothing-here")
        open("https://example.org/profile/membership")

        assertEquals(
            listOf("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", "com.garrorio.evromex.ACTION_START_MY_WEEK", "com.garrorio.evromex.ACTION_START_HOME", "com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP"),
            started.map { it.first }
        )
        assertEquals("r1", (started[0].second as DetailId).id)
    }
}
