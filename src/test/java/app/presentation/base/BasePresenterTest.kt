package app.presentation.base

import android.app.Activity
import app.data.bookmark.AddBookmarkUseCase
import app.data.bookmark.BookmarkListFlagUseCase
import app.di4.DetailId
import app.di4.getActionData
import app.resources2.StringIds
import app.start.AppHost
import app.start.Started
import org.junit.Assert.assertEquals
import app.SynchronousSchedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** performAction: every screen's action goes through the app's action handlers; a failure shows. */
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {
    @get:Rule
    val schedulers = SynchronousSchedulers()

    private val errors = mutableListOf<Int>()

    private val view = object : MvpView {
        override fun showNeutralMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showSuccessMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showWarningMessage(messageResId: Int, vararg formatArgs: Any) {}
        override fun showErrorMessage(messageResId: Int, vararg formatArgs: Any) {
            errors += messageResId
        }
    }

    /** A screen's presenter as the Application's modules build it, on [screen]. */
    private fun presenter(screen: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()) =
        DefaultPresenter(GlobalContext.get().get { parametersOf(screen) }, view)

    @Test
    fun actionWithLinkReachesTheHandlersAsDetailId() {
        AppHost.appTask()
        var finished = false
        presenter().performActionWithLink("com.garrorio.evromex.ACTION_START_WEB_VIEW", "https://example.org/r1", onFinished = { finished = true })

        val page = Started.next()!!
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW" to DetailId("https://example.org/r1"), page.action to page.extras?.getActionData())
        assertEquals(true, finished)
        assertEquals(emptyList<Int>(), errors)
    }

    @Test
    fun failedActionShowsTheGenericError() {
        val backend = AppHost.startBackend()
        AppHost.appTask()
        val koin = GlobalContext.get()
        loadKoinModules(AppHost.homeDocument)
        koin.get<BookmarkListFlagUseCase>().setRecipeListBookmarkFlag(true).blockingFirst()
        koin.get<AddBookmarkUseCase>().addBookmark("r-gone").blockingAwait()
        // removed on another device: the service refuses to remove it again
        backend.state("organize bookmarks").remove("r-gone")

        presenter().performAction("com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK", DetailId("r-gone"))
        AppHost.settle { errors.isNotEmpty() }

        assertEquals(listOf(StringIds.genericError), errors)
    }
}
