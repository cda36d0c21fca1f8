package app.collection

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.SynchronousSchedulers
import app.collection3.CreateCollectionUseCase
import app.di4.ActionDispatcher
import app.di4.DetailId
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.evromex.android.myrecipes.presentation.list.move.MoveRecipeData
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.collection3.MoveRecipeUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collection3.RenameCollectionUseCase
import app.collection2.CollectionItemsProvider
import app.data.RealmFactory
import app.data.RealmProvider
import app.data.RealmSourceImpl
import app.data.bookmark.AddBookmarkUseCase
import app.data.bookmark.BookmarkListFlagUseCase
import app.data.bookmark.DeleteBookmarkUseCase
import app.rating2.RatingPromptUseCase
import privovel.usecase.RecipeFilterController
import backend.BackendStandIn
import com.evromex.android.foundation.data.home.RootHomeDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cookbook.model.RecipeCollection
import cookbook.model.RecipeCollection.CollectionType
import io.reactivex.rxjava3.core.Single
import io.realm.RealmConfiguration
import network.home.HomeDocumentSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.Date

/**
 * The collection jobs through the my-recipes module that the Application loads, against the
 * backend stand-in. The shared wiring that other modules will give (Realm, Retrofit clients, the
 * root home document) is provided here until those modules join the Application.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionJobsTest {
    private val backend = BackendStandIn.shared()
    private val koin get() = GlobalContext.get()

    private interface RootHome {
        @GET
        fun fetch(@Url url: String): Single<RootHomeDto>
    }

    @get:Rule
    val schedulers = SynchronousSchedulers()

    @Before
    fun sharedWiring() {
        app.start.AppHost.appTask()
        val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl() + "/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
        loadKoinModules(module {
            single<RealmProvider> { RealmSourceImpl(RealmFactory(RealmConfiguration.Builder().schemaVersion(47).build())) }
            single(named("auth client")) { retrofit }
            single(named("non auth client")) { retrofit }
            single<HomeDocumentSource> {
                object : HomeDocumentSource {
                    override fun loadDocument() = retrofit.create(RootHome::class.java).fetch("${backend.baseUrl()}/.well-known/mobile-home")
                }
            }
        })
    }

    private fun createdCollections(): List<RecipeCollection> =
        koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = true).blockingFirst()

    private fun created(title: String, recipeIds: List<String>?): RecipeCollection {
        koin.get<CreateCollectionUseCase>().createCollection(title, recipeIds).blockingAwait()
        return createdCollections().single { it.title == title }
    }

    @Test
    fun createAndRenameACollection() {
        val collection = created("Weeknight", listOf("r1", "r2"))
        assertEquals(listOf("r1", "r2"), collection.map { it.recipeId })

        koin.get<RenameCollectionUseCase>().renameCollection(collection.collectionId, "Sunday").blockingAwait()

        val renamed = koin.get<CollectionItemsProvider>().getCollectionItems(collection.collectionId, "CUSTOM").blockingFirst()
        assertEquals("Sunday", renamed.single().title)
        assertEquals(listOf("r1", "r2"), renamed.single().map { it.recipeId })
    }

    @Test
    fun moveARecipeFromOneCollectionToAnother() {
        val from = created("From", listOf("r7"))
        val to = created("To", null)

        koin.get<MoveRecipeUseCase>().moveRecipe(from.collectionId, CollectionType.CUSTOM, to.collectionId, "r7").blockingAwait()

        val lists = createdCollections()
        assertEquals(emptyList<String>(), lists.single { it.collectionId == from.collectionId }.map { it.recipeId })
        assertEquals(listOf("r7"), lists.single { it.collectionId == to.collectionId }.map { it.recipeId })
    }

    @Test
    fun bookmarkAndUnbookmarkARecipe() {
        val bookmarks = koin.get<BookmarkListFlagUseCase>()
        bookmarks.setRecipeListBookmarkFlag(true).blockingFirst()

        koin.get<AddBookmarkUseCase>().addBookmark("r9").blockingAwait()
        assertEquals(listOf("r9"), bookmarks.setRecipeListBookmarkFlag(false).blockingFirst().single().map { it.recipeId })

        koin.get<DeleteBookmarkUseCase>().deleteBookmark("r9").blockingAwait()
        assertEquals(emptyList<String>(), bookmarks.setRecipeListBookmarkFlag(true).blockingFirst().single().map { it.recipeId })
    }

    @Test
    fun recentlyViewedKeepsTheNewestRecipeFirst() {
        val recentlyViewed = koin.get<RecipeFilterController>()
        assertEquals(emptyList<String>(), recentlyViewed.currentState().blockingFirst().flatten().map { it.recipeId })

        // What the recipe screen calls for each recipe it shows.
        val saver = koin.get<app.data.config.RecentlyViewedSaving>()
        saver.saveRecentlyViewed("r1", "Soup", null).blockingAwait()
        saver.saveRecentlyViewed("r2", "Bread", null).blockingAwait()
        saver.saveRecentlyViewed("r1", "Soup", null).blockingAwait()

        assertEquals(listOf("r1", "r2"), recentlyViewed.currentState().blockingFirst().single().map { it.recipeId })
    }

    @Test
    fun aRenameTheServerRefusesLeavesTheStoredCollection() {
        val collection = created("Kept", listOf("r1"))
        backend.state("organize custom lists").remove(collection.collectionId)

        koin.get<RenameCollectionUseCase>().renameCollection(collection.collectionId, "Lost").test().await()
            .assertError(retrofit2.HttpException::class.java)
        assertEquals("Kept", koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = false).blockingFirst()
            .single { it.collectionId == collection.collectionId }.title)
    }

    @Test
    fun theRatingPromptShowsAtTheThirdPositiveEventOnly() {
        val prompt = koin.get<RatingPromptUseCase>()
        assertEquals(listOf(false, false, true, false), List(4) { prompt.observeShouldRate().blockingGet() })
    }

    /** Opens the screen that the manifest binds to the action, as the app's navigation starts it. */
    private fun open(action: String, data: android.os.Parcelable?): Activity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(action).setPackage(context.packageName).putExtra("action data", data)
        val screen = Class.forName(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(screen as Class<Activity>, intent).setup().get()
    }

    /** Opens a picker screen and taps the collection titled [title]. */
    private fun pickCollection(action: String, data: android.os.Parcelable, title: String): Activity {
        val activity = open(action, data)
        val list = activity.findViewById<RecyclerView>(com.garrorio.evromex.R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 100_000)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(com.garrorio.evromex.R.id.cardTitle).text == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun createACollectionOnTheManagerScreen() {
        val screen = open("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", null) as CollectionManagerActivity
        screen.presenter.onTitleChanged("  Brunch ")
        screen.findViewById<android.view.View>(com.garrorio.evromex.R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, createdCollections().count { it.title == "Brunch" })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun addARecipeToACollectionOnItsPickerScreen() {
        val collection = created("Picked", null)

        val screen = pickCollection("com.garrorio.evromex.ACTION_START_ADD_TO_COLLECTION", DetailId("r5"), "Picked")
        val button = screen.findViewById<android.view.View>(com.garrorio.evromex.R.id.button)
        assertEquals("Create list", button.findViewById<TextView>(com.garrorio.evromex.R.id.text).text.toString())

        assertEquals(listOf("r5"), createdCollections().single { it.collectionId == collection.collectionId }.map { it.recipeId })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun moveARecipeOnItsPickerScreen() {
        val from = created("Moved from", listOf("r6"))
        val to = created("Moved to", null)

        pickCollection("com.garrorio.evromex.ACTION_START_MOVE_RECIPE", MoveRecipeData("r6", from.collectionId, "CUSTOM"), "Moved to")

        val lists = createdCollections()
        assertEquals(emptyList<String>(), lists.single { it.collectionId == from.collectionId }.map { it.recipeId })
        assertEquals(listOf("r6"), lists.single { it.collectionId == to.collectionId }.map { it.recipeId })
    }

    @Test
    fun theBookmarkActionTogglesARecipesBookmark() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        val actions = ActionDispatcher(koin.get(named("action handlers")), context)
        val bookmarks = { koin.get<BookmarkListFlagUseCase>().setRecipeListBookmarkFlag(false).blockingFirst().single().map { it.recipeId } }
        koin.get<BookmarkListFlagUseCase>().setRecipeListBookmarkFlag(true).blockingFirst()

        actions.dispatchAction("com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK", DetailId("r11")).blockingAwait()
        assertTrue("r11" in bookmarks())

        actions.dispatchAction("com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK", DetailId("r11")).blockingAwait()
        assertTrue("r11" !in bookmarks())
    }

    /** WorkManager as its startup provider starts it, and the signed-in session's check answered valid (the account part's session is not signed in here). */
    private fun workManager(): androidx.work.WorkManager {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // (without the works that earlier tests left to WorkManager under the syncs' names)
        app.start.AppHost.startBackend()
        loadKoinModules(module { single<app.data.config.SyncUseCase> { object : app.data.config.SyncUseCase { override fun execute() = io.reactivex.rxjava3.core.Completable.complete() } } })
        return androidx.work.WorkManager.getInstance(context)
    }

    private fun dispatch(action: String, data: android.os.Parcelable) =
        ActionDispatcher(koin.get(named("action handlers")), ApplicationProvider.getApplicationContext()).dispatchAction(action, data).blockingAwait()

    @Test
    fun theMyRecipesSyncStoresTheSavedCollectionsAndSchedulesItsPeriodicSync() {
        val workManager = workManager()
        val worker = com.evromex.android.myrecipes.presentation.sync.MyRecipesSyncWorker::class.java
        backend.state("organize managed lists")["m-sync"] = mutableMapOf<String, Any>("title" to "Synced breads", "recipeIds" to mutableListOf("r1"), "created" to "2026-03-01T00:00:00Z", "version" to 1)

        dispatch("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", sync.SyncRequest(true))
        // Once it has stored the lists, the sync puts its periodic run in its own place.
        assertEquals(listOf(null), app.start.AppHost.ranWorks(worker.name))
        assertTrue(koin.get<app.collection4.SavedCollectionRepository>().loadManagedCollections(false).blockingFirst().any { it.title == "Synced breads" })
        assertTrue(workManager.getWorkInfosForUniqueWork(worker.name).get().any { it.state == androidx.work.WorkInfo.State.ENQUEUED && it.periodicityInfo != null })
    }

    @Test
    fun theOfflineDownloadStoresTheRecipesOfAnOfflineCollection() {
        workManager()
        val worker = com.evromex.android.myrecipes.presentation.sync.MyRecipesDownloadSyncWorker::class.java
        backend.state("recipes")["r-offline"] = mapOf(
            "id" to "r-offline", "title" to "Offline soup", "difficulty" to "easy",
            "times" to listOf("activeTime", "totalTime").map { mapOf("type" to it, "quantity" to mapOf("value" to 600.0), "comment" to "") },
            "servingSize" to mapOf("quantity" to mapOf("value" to 2.0), "unitNotation" to "portions"),
            "recipeUtensils" to emptyList<Any>(), "nutritionGroups" to emptyList<Any>(), "descriptiveAssets" to emptyList<Any>(),
            "recipeIngredientGroups" to emptyList<Any>(), "recipeStepGroups" to emptyList<Any>(), "thermomixVersions" to listOf("TM6"),
            "tags" to emptyList<Any>(), "categories" to emptyList<Any>(), "language" to "en", "locale" to "en-GB",
        )
        val collection = created("Offline soups", listOf("r-offline"))
        koin.get<app.collection3.CreatedCollectionRepository>().setOfflineAvailability(collection.collectionId, true).blockingAwait()

        dispatch("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD", DetailId(collection.collectionId))

        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, app.start.AppHost.ranWorks(worker.name).single()?.state)
        assertTrue("r-offline" in koin.get<app.recipe.RecipeRepository>().getDownloadedRecipeIds().blockingFirst())
    }
}
