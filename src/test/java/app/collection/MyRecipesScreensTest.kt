package app.collection

import app.start.AppHost
import app.start.Started
import app.SynchronousSchedulers
import app.collection.model.CollectionListViewModel
import app.collection3.CreateCollectionUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collections.CollectionsPresenter
import app.collections.CollectionsView
import app.di4.DetailId
import app.di4.getActionData
import app.presentation.base.MvpView
import backend.BackendStandIn
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.koin.core.context.loadKoinModules
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sorting.SortPreference

/**
 * The my-recipes screens' presenters as the Application's modules build them, on the organize
 * service of the backend stand-in: the list of saved collections.
 */
@RunWith(RobolectricTestRunner::class)
class MyRecipesScreensTest {
    private val backend = BackendStandIn.shared()
    private val koin get() = GlobalContext.get()

    @get:Rule
    val schedulers = SynchronousSchedulers()

    @Before
    fun homeDocument() {
        loadKoinModules(AppHost.homeDocument)
        AppHost.appTask()
    }

    /** A screen's messages, by resource. */
    private open class Messages : MvpView {
        val messages = mutableListOf<Int>()
        override fun showNeutralMessage(messageResId: Int, vararg formatArgs: Any) { messages += messageResId }
        override fun showSuccessMessage(messageResId: Int, vararg formatArgs: Any) { messages += messageResId }
        override fun showWarningMessage(messageResId: Int, vararg formatArgs: Any) { messages += messageResId }
        override fun showErrorMessage(messageResId: Int, vararg formatArgs: Any) { messages += messageResId }
    }

    /** Lets the stores' streams, which answer on their own threads, reach the screen. */
    private fun host(): MvpActivity = Robolectric.buildActivity(CollectionManagerActivity::class.java).setup().get()

    private fun created(title: String, recipeIds: List<String>): String {
        koin.get<CreateCollectionUseCase>().createCollection(title, recipeIds).blockingAwait()
        return koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = false).blockingFirst()
            .single { it.title == title }.collectionId
    }

    private fun startedAction(): Pair<String?, String?> = Started.next()!!.let { it.action to (it.extras?.getActionData() as? DetailId)?.id }

    @Test
    fun theSavedCollectionsAreListedInTheirSortOrderAndOpenOnATap() {
        val lists = backend.state("organize managed lists")
        lists["m1"] = mutableMapOf<String, Any>("title" to "Pasta", "recipeIds" to mutableListOf("r1"), "created" to "2026-01-01T00:00:00Z", "version" to 1)
        lists["m2"] = mutableMapOf<String, Any>("title" to "Bread", "recipeIds" to mutableListOf("r2"), "created" to "2026-02-01T00:00:00Z", "version" to 1)
        var shown = emptyList<CollectionListViewModel>()
        val view = object : Messages(), CollectionsView {
            override fun showCollections(collection: List<CollectionListViewModel>) { shown = collection }
            override fun showSortOptions(sortPreference: SortPreference) {}
            override fun setLoadingVisible(visible: Boolean) {}
            override fun showEmptyState(showEmptyView: Boolean) {}
            override fun setRefreshing(visible: Boolean) {}
        }
        val presenter = koin.get<CollectionsPresenter> { parametersOf(view, host()) }

        presenter.onStart()
        presenter.loadCollections(isRefresh = true)
        AppHost.settle { shown.size == 2 }
        assertEquals(listOf("Bread", "Pasta"), shown.map { it.title })

        presenter.onCollectionClicked(shown.last(), isTablet = false)
        assertEquals("com.garrorio.evromex.ACTION_START_COLLECTION" to "m1", startedAction())
        lists.keys.removeAll(listOf("m1", "m2"))
    }
}
