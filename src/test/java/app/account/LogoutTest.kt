package app.account

import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend.Companion.fake
import app.account2.LogoutUseCase
import app.analytics.AnalyticsTracker
import app.analytics.EventLogger
import app.di4.ActionDispatcher
import app.home.status.DataSourceProvider
import app.home.status.RepositoryStatusReader
import app.listener.KeyValueListener
import app.login3.LogoutPresenter
import app.login3.Renderable
import app.presentation.base.MvpPresenterParams
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import app.SynchronousSchedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Log out (job A11): every logout handler clears its data, then the login screen opens. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule
    val schedulers = SynchronousSchedulers()

    private val events = mutableListOf<String>()
    private val view = fake<Renderable> { name, _ -> events += name; null }
    private fun store(name: String) = object : KeyValueListener {
        override fun clear(): Completable = Completable.fromAction { events += "clear $name" }
    }
    private val dispatcher = ActionDispatcher(listOf(object : ActionDispatcher.ActionHandler {
        override fun handle(context: android.content.Context?, rxBroadcast: ActionDispatcher, actionId: String,
                            intent: android.os.Parcelable?, value: Int?, extra: Int): Completable =
            Completable.fromAction { events += actionId }
    }), ApplicationProvider.getApplicationContext())

    @Test
    fun logoutClearsEveryStoreThenOpensTheLoginScreen() {
        val presenter = LogoutPresenter(
            view,
            LogoutUseCase(listOf(store("settings"), store("recipes"))),
            MvpPresenterParams(dispatcher, RepositoryStatusReader(fake<DataSourceProvider> { _, _ -> null }),
                fake<EventLogger> { _, _ -> null }, fake<AnalyticsTracker> { _, _ -> null })
        )

        presenter.logout()

        assertEquals(listOf("clear settings", "clear recipes", "com.garrorio.evromex.ACTION_START_LOGIN"), events.take(3))
        assertEquals("dismiss", events.last())
    }
}
