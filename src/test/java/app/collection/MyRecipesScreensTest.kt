package app.collection

import app.start.AppHost
import androidx.test.core.app.ApplicationProvider
import app.RecordedActions
import app.SynchronousSchedulers
import app.bookmarks2.CollectionView
import app.bookmarks2.MyRecipesPresenter as CollectionDetailPresenter
import app.collection.model.CollectionListViewModel
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.collection3.CreateCollectionUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collections.CollectionsPresenter
import app.collections.CollectionsView
import app.di4.DetailId
import app.evromex.collection.MyRecipesPresenter
import app.evromex.collection.MyRecipesView
import app.presentation.base.MvpView
import app.recipes2.RecipeActionItem
import backend.BackendStandIn
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.koin.core.context.loadKoinModules
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sorting.SortPreference
import sorting.SortPreferenceSource

/**
 * The my-recipes screens' presenters as the Application's modules build them, on the organize
 * service of the backend stand-in: the tab's list, the list of saved collections and an opened
 * collection.
 */
@RunWith(RobolectricTestRunner::class)
class MyRecipesScreensTest {
    private val backend = BackendStandIn.shared()
    private val koin get() = GlobalContext.get()

    @get:Rule
    val schedulers = SynchronousSchedulers()

    @get:Rule
    val actions = RecordedActions()

    @Before
    fun homeDocument() = loadKoinModules(AppHost.homeDocument)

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

    private fun startedAction(): Pair<String, String?> = actions.started.last().let { it.first to (it.second as? DetailId)?.id }

    @Test
    fun theTabListsTheBookmarksFirstAndTheCreatedCollections() {
        androidx.startup.AppInitializer.getInstance(ApplicationProvider.getApplicationContext())
            .initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        created("Tab weeknight", listOf("r1"))
        val view = object : Messages(), MyRecipesView {
            override fun showInitialCollection() {}
            override fun setActions(hasFullSubscription: Boolean, actions: List<RecipeActionItem>) {}
            override fun setProgressVisible(visible: Boolean) {}
            override fun stopRefreshing() {}
            override fun getTabName() = "all"
            override fun showSortSheet(sortPreferenceViewTarget: SortPreferenceSource, sortPreference: SortPreference, sortSheetTitleStringResource: Int) {}
            override fun openDetailFragment(detailId: String?) {}
        }
        val presenter = koin.get<MyRecipesPresenter> { parametersOf(view, host()) }

        presenter.onStart()
        AppHost.settle { presenter.viewModel.displayedList.any { it.title == "Tab weeknight" } }
        val shown = presenter.viewModel.displayedList
        assertEquals(app.collection.model.CollectionSource.BOOKMARK, shown.first().listType)
        assertEquals(listOf("Tab weeknight"), shown.filter { it.title == "Tab weeknight" }.map { it.title })
    }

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
    }

    @Test
    fun anOpenedCollectionShowsItsRecipesAndLosesARemovedOne() {
        val id = created("Opened soups", listOf("r1", "r2"))
        var shown: CollectionViewModel? = null
        val view = object : Messages(), CollectionView {
            override fun showMessage(viewModel: CollectionViewModel) { shown = viewModel }
            override fun showLoading(loading: Boolean) {}
            override fun finish() {}
            override fun loadInitialState(menuName: String) {}
            override fun showTitle(title: String) {}
            override fun setEditMode(editMode: Boolean) {}
        }
        val presenter = koin.get<CollectionDetailPresenter> { parametersOf(view, host()) }
        val recipeIds = { shown!!.items.filterIsInstance<RecipeListItem.RecipeItem>().map { it.id } }

        presenter.loadCollection(id)
        AppHost.settle { shown != null }
        assertEquals(listOf("r1", "r2"), recipeIds())

        presenter.deleteRecipeFromCollection(shown!!, "r1")
        AppHost.settle { recipeIds() == listOf("r2") }
        assertEquals(listOf("r2"), recipeIds())
    }

    /** The collection screen as the manifest resolves ACTION_START_COLLECTION for a collection. */
    private fun collectionScreen(id: String): android.app.Activity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = android.content.Intent("com.garrorio.evromex.ACTION_START_COLLECTION")
            .setPackage(context.packageName).putExtra("action data", DetailId(id))
        val screen = Class.forName(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(screen as Class<android.app.Activity>, intent).setup().get()
    }

    @Test
    fun theCollectionScreenOpensACollectionWithItsRecipes() {
        val id = created("Screen stews", listOf("r3"))
        val activity = collectionScreen(id)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.garrorio.evromex.R.id.recyclerView)
        val titles = {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 100_000)
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
                list.findViewHolderForAdapterPosition(it)?.itemView
                    ?.findViewById<android.widget.TextView>(com.garrorio.evromex.R.id.recipeTitle)?.text?.toString()
            }
        }

        AppHost.settle { titles().isNotEmpty() }
        assertEquals(listOf("r3"), titles())
    }

    @Test
    fun aSharedCollectionIsALinkToTheImportScreenWithItsRecipesAndTitle() {
        val id = created("Shared curries", listOf("r4", "r5"))
        val activity = collectionScreen(id)
        val detail = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<app.bookmarks2.CollectionDetailFragment>().single()

        // What the share entry of the collection's menu does.
        detail.presenter.loadSharingUri(id, app.collection.model.CollectionSource.CUSTOM)
        var sent: android.content.Intent? = null
        AppHost.settle { shadowOf(activity).nextStartedActivity?.also { sent = it } != null }

        val shared = sent!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        val link = android.net.Uri.parse(shared.getStringExtra(android.content.Intent.EXTRA_TEXT))
        assertEquals("/shareCollection", link.path)
        assertEquals("r4,r5", link.getQueryParameter("recipeIds"))
        assertEquals("Shared curries", link.getQueryParameter("title"))
    }
}
