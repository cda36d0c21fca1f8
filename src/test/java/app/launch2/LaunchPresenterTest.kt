package app.launch2

import android.content.Context
import android.os.Looper
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import app.account2.MarketResolver
import app.analytics.AnalyticsTracker
import app.analytics.EventLogger
import app.data.AppConfig
import app.data.config.EnvironmentRepository
import app.data.config.LoadEnvironmentUseCase
import app.data.config.LoadMarketUrlUseCase
import app.data.config.NegateBooleanUseCase
import app.data.config.SyncUseCase
import app.di4.ActionDispatcher
import app.di4.DeeplinkReceiverDetailInfo
import app.home.status.DataSourceProvider
import app.home.status.RepositoryStatusReader
import app.locale.LocaleInitializer
import app.locale.LocaleRepository
import app.presentation.base.MvpPresenterParams
import app.profile.PrivacyPolicyRepository
import app.recipe.repository.RecipeDataProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import app.SynchronousSchedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privovex.CheckAccessTokenValidUseCase
import privovex.RepositoryListUseCase
import java.lang.reflect.Proxy

/** H1: where the start routes, from the token check, the first-run flag and the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class LaunchPresenterTest {
    @get:Rule
    val schedulers = SynchronousSchedulers()

    private var tokenValid = false
    private var firstRun = false
    private var privacyPolicyPending = false
    private var finished = false
    private val started = mutableListOf<Pair<String, Parcelable?>>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> answering(type: Class<T>, answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    private val view = object : SplashView {
        override fun showDeepLinkChooser(deepLink: String) {}
        override fun finish() { finished = true }
        override fun showNeutralMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showSuccessMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showWarningMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showErrorMessage(messageResId: Int, vararg formatArgs: Any) {}
    }

    private val screens = object : ActionDispatcher.ActionHandler {
        override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String,
                            intent: Parcelable?, value: Int?, extra: Int) =
            Completable.fromAction { started += actionId to intent }
    }

    private val locale = answering(DataSourceProvider::class.java) { if (it == "ensureLocale") Single.just(true) else null }

    private fun presenter() = LaunchPresenter(
        view,
        object : SyncUseCase {
            override fun execute() = if (tokenValid) Completable.complete() else Completable.error(IllegalStateException("no token"))
        },
        object : AppConfig {
            override fun logout() = Completable.complete()
        },
        RepositoryListUseCase(object : CheckAccessTokenValidUseCase {
            override fun getList() = Single.just(firstRun)
            override fun sync() = Completable.complete()
        }),
        object : PrivacyPolicyRepository {
            override fun needsPrivacyPolicyAcceptance() = Single.just(privacyPolicyPending)
        },
        NegateBooleanUseCase(locale),
        answering(EventLogger::class.java),
        LocaleInitializer(answering(LocaleRepository::class.java), locale, "de",
            MarketResolver(answering(RecipeDataProvider::class.java), answering(LocaleRepository::class.java))),
        object : LoadMarketUrlUseCase {
            override fun execute() = Single.just("https://market.example")
        },
        "https://explore\\.example/.*",
        "https://app\\.example/internalurl.*",
        "https://app\\.example/created-recipes/.*",
        "https://app\\.example/profile",
        LoadEnvironmentUseCase(answering(EnvironmentRepository::class.java)),
        MvpPresenterParams(
            ActionDispatcher(listOf(screens), ApplicationProvider.getApplicationContext()),
            RepositoryStatusReader(locale),
            answering(EventLogger::class.java),
            answering(AnalyticsTracker::class.java),
        ),
    )

    private fun route(deeplink: String? = null): List<String> {
        presenter().startRouting(deeplink)
        shadowOf(Looper.getMainLooper()).idle()
        return started.map { it.first }
    }

    @Test
    fun firstRunWithoutTokenOpensTheAppTour() {
        firstRun = true
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_APP_TOUR"), route())
        assertEquals(true, finished)
    }

    @Test
    fun pendingPrivacyPolicyComesBeforeTheAppTour() {
        firstRun = true
        privacyPolicyPending = true
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY"), route())
    }

    @Test
    fun laterRunWithoutTokenOpensLogin() {
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_LOGIN"), route())
    }

    @Test
    fun validTokenOpensHomeOrTheDeepLink() {
        tokenValid = true
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_HOME"), route())
        started.clear()
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_DEEPLINK"), route("https://app.example/recipes/recipe/r1"))
        assertEquals("https://app.example/recipes/recipe/r1", (started.single().second as DeeplinkReceiverDetailInfo).deepLink)
    }
}
