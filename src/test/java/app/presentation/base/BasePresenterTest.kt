package app.presentation.base

import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.analytics.EventLogger
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.home.status.DataSourceProvider
import app.home.status.RepositoryStatusReader
import app.resources2.StringIds
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import app.SynchronousSchedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** performAction: every screen's action goes through the dispatcher's handlers; a failure shows. */
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {
    @get:Rule
    val schedulers = SynchronousSchedulers()

    private val handled = mutableListOf<Pair<String, Parcelable?>>()
    private val errors = mutableListOf<Int>()
    private var failWith: Throwable? = null

    private val view = object : MvpView {
        override fun showNeutralMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showSuccessMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showWarningMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showErrorMessage(messageResId: Int, vararg formatArgs: Any) {
            errors += messageResId
        }
    }

    private val handler = object : ActionDispatcher.ActionHandler {
        override fun handle(context: android.content.Context?, rxBroadcast: ActionDispatcher, actionId: String,
                            intent: Parcelable?, value: Int?, extra: Int): Completable =
            failWith?.let { Completable.error(it) } ?: Completable.fromAction { handled += actionId to intent }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as T

    private val presenter = DefaultPresenter(
        MvpPresenterParams(
            ActionDispatcher(listOf(handler), ApplicationProvider.getApplicationContext()),
            RepositoryStatusReader(unused(DataSourceProvider::class.java)),
            unused(EventLogger::class.java),
            unused(AnalyticsTracker::class.java),
        ),
        view,
    )

    @Test
    fun actionWithLinkReachesTheHandlersAsDetailId() {
        var finished = false
        presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_HOME", "r1", onFinished = { finished = true })

        assertEquals(listOf("com.garrorio.evromex.ACTION_START_HOME" to DetailId("r1")), handled)
        assertEquals(true, finished)
        assertEquals(emptyList<Int>(), errors)
    }

    @Test
    fun failedActionShowsTheGenericError() {
        failWith = IllegalStateException("no screen")
        presenter.performAction("com.garrorio.evromex.ACTION_START_HOME", null)

        assertEquals(listOf(StringIds.genericError), errors)
    }
}
