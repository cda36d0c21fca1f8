package app.shoppinglist

import app.analytics.EventLogger
import app.data.RealmFactory
import app.data.RealmProvider
import app.data.RealmSourceImpl
import app.shoppinglist.domain.AddAdditionalItemUseCase
import app.shoppinglist.domain.AddRecipeToShoppingListUseCase
import app.shoppinglist.domain.ClearShoppingListUseCase
import app.shoppinglist.domain.DeleteAdditionalItemUseCase
import app.shoppinglist.domain.EmptyShoppingListException
import app.shoppinglist.domain.FlushSyncQueueUseCase
import app.shoppinglist.domain.GetShoppingListItemsUseCase
import app.shoppinglist.domain.ObserveShoppingListUseCase
import app.shoppinglist.domain.SetAdditionalItemOwnedUseCase
import app.shoppinglist.domain.ShoppingList
import app.shoppinglist.domain.ValidateShoppingListUseCase
import backend.BackendStandIn
import com.evromex.android.foundation.data.home.RootHomeDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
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
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * The shopping list's jobs through the Application's Koin module against the backend stand-in.
 * The module below gives what other parts of the program provide (home document, HTTP clients,
 * Realm, logging).
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListRepositoryTest {
    private val backend = BackendStandIn.shared()

    private interface RootDocumentApi {
        @GET
        fun fetchRoot(@Url url: String): Single<RootHomeDto>
    }

    @Before
    fun setUp() {
        val pantry = backend.state("pantry")
        listOf("recipes", "additionalItems", "orders").forEach { (pantry[it] as MutableList<*>).clear() }
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.baseUrl() + "/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        loadKoinModules(module {
            single(named("auth client")) { retrofit }
            single(named("non auth client")) { retrofit }
            single<HomeDocumentSource> {
                object : HomeDocumentSource {
                    override fun loadDocument() =
                        retrofit.create(RootDocumentApi::class.java).fetchRoot(backend.baseUrl() + "/.well-known/mobile-home")
                }
            }
            single<RealmProvider> { RealmSourceImpl(RealmFactory(RealmConfiguration.Builder().schemaVersion(47).build())) }
            single<EventLogger> {
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventLogger::class.java)) { _, _, _ -> null } as EventLogger
            }
        })
        // What the list screen does when it starts: the local list is filled from the server.
        get<FlushSyncQueueUseCase>().execute().blockingAwait()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun localList(): ShoppingList =
        get<ObserveShoppingListUseCase>().execute().firstOrError().timeout(5, TimeUnit.SECONDS).blockingGet()

    private fun pantry(name: String): List<Map<*, *>> = (backend.state("pantry")[name] as List<*>).map { it as Map<*, *> }

    @Test
    fun addedRecipeReachesThePantryWithItsSourceAndTheListAfterSync() {
        get<AddRecipeToShoppingListUseCase>().execute("recipe-42", "planner").blockingAwait()

        assertEquals(listOf("recipe-42"), pantry("recipes").map { it["id"] })
        assertEquals("planner", pantry("recipes").single()["source"])
        get<FlushSyncQueueUseCase>().execute().blockingAwait()
        assertEquals(listOf("recipe-42"), localList().recipes.map { it.recipeId })
    }

    @Test
    fun additionalItemIsAddedTickedAndDeletedHereAndOnTheServer() {
        get<AddAdditionalItemUseCase>().execute("Milk").blockingAwait()
        val item = localList().additionalItems.single()
        assertEquals("Milk", item.name)
        assertEquals(pantry("additionalItems").single()["id"], item.id)

        val model = app.shoppinglist.domain.AdditionalItemModificationModel(item.localId, true, item.name, item.id, 7L)
        get<SetAdditionalItemOwnedUseCase>().execute(model).blockingAwait()
        assertEquals(true, pantry("additionalItems").single()["isOwned"])
        assertTrue(localList().additionalItems.single().isOwned)

        get<DeleteAdditionalItemUseCase>().execute(model).blockingAwait()
        assertTrue(pantry("additionalItems").isEmpty())
        assertTrue(localList().additionalItems.isEmpty())
    }

    @Test
    fun clearEmptiesTheListHereAndOnTheServer() {
        get<AddAdditionalItemUseCase>().execute("Bread").blockingAwait()
        get<AddRecipeToShoppingListUseCase>().execute("recipe-7", null).blockingAwait()

        get<ClearShoppingListUseCase>().execute().blockingAwait()

        assertTrue(pantry("additionalItems").isEmpty() && pantry("recipes").isEmpty())
        assertTrue(localList().additionalItems.isEmpty())
    }

    @Test
    fun sharedTextNeedsAListAndListsWhatIsLeftToBuy() {
        val empty = get<ValidateShoppingListUseCase>().execute().test().awaitDone(5, TimeUnit.SECONDS)
        empty.assertError(EmptyShoppingListException::class.java)

        get<AddAdditionalItemUseCase>().execute("Eggs").blockingAwait()
        assertEquals("Eggs", get<ValidateShoppingListUseCase>().execute().blockingGet())
    }

    @Test
    fun northforkOrderSendsWhatIsLeftAndAnEmptyListSendsNothing() {
        assertEquals("", get<GetShoppingListItemsUseCase>().execute().blockingGet())
        assertTrue(pantry("orders").isEmpty())

        get<AddAdditionalItemUseCase>().execute("Rice").blockingAwait()
        val url = get<GetShoppingListItemsUseCase>().execute().blockingGet()

        assertEquals(backend.baseUrl() + "/northfork/baskets/1", url)
        assertEquals(listOf(listOf(mapOf("ingredientNotation" to "Rice"))), backend.state("pantry")["orders"])
    }
}
