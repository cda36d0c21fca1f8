package app.shoppinglist

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend
import app.action.ViewIds
import app.data.RealmProvider
import app.reactnative.CurrentScreen
import app.shoppinglist.domain.AddRecipeToShoppingListUseCase
import app.shoppinglist.domain.FlushSyncQueueUseCase
import app.shoppinglist.domain.ObserveShoppingListUseCase
import app.shoppinglist.domain.OrderIngredientService
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.start.AppHost
import app.ui.extensions.createActionIntent
import backend.BackendStandIn
import com.evromex.android.foundation.presentation.actionsheet.ActionSheetLayout
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.LoadingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The shopping list screen as the app opens it: the home screen's shopping-list tab, started by its
 * action for a user signed in on the backend stand-in, with the Application's presenters; the app's
 * own action handlers open what it asks for. What it checks is what the user sees: the rows laid
 * out inside the page's list.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListScreenTest {
    private companion object {
        /** Each test signs in a user of its own (13800011200 on), so that its list starts empty. */
        var users = 0
    }

    private val backend = BackendStandIn.shared()
    private val noLoading = object : LoadingView {
        override fun setLoading(loading: Boolean) {}
    }
    private lateinit var user: String
    private lateinit var activity: Activity
    private lateinit var screen: ShoppingListFragment

    @Before
    fun setUp() {
        // The stand-in keeps a user's list under the phone number that the user's token names.
        user = "138000112%02d".format(users++)
        AccountBackend().registerAndLogIn(user, "secret-$user")
        AppHost.privacyPolicyAccepted()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(ViewIds.SHOPPING_LIST)), 3000)
        screen = (activity as CurrentScreen).currentFragment() as ShoppingListFragment
        // The page's first sync ends by storing the server's list: only then is an item added on
        // the screen kept in it (and not sent twice by that sync).
        settle { GlobalContext.get().get<RealmProvider>().realm().map { it.where(ShoppingListDb::class.java).count() }.blockingGet() > 0 }
    }

    private fun pantry(name: String): List<Map<*, *>> =
        (backend.state("pantry of $user")[name] as List<*>? ?: emptyList<Any>()).map { it as Map<*, *> }

    /** Lets the main thread run until [done] holds (the list's data comes from worker threads). */
    private fun settle(done: () -> Boolean) {
        AppHost.settle(done)
        ShadowLooper.idleMainLooper()
    }

    private fun addMilk() {
        screen.presenter.addAdditionalItem("Milk")
        // The row shows at once, but it is ticked, renamed or deleted by the id the server gives
        // the item, and the list with that id replaces the row by a new one: wait until the page's
        // rows hold that id and the old row has gone.
        settle { frontPage().let { page -> page.rows().any { (it as? IngredientItem)?.stableId?.isNotEmpty() == true } && !list().isAnimating } }
        settle { texts().contains("Milk") }
    }

    private fun frontPage() = screen.childFragmentManager.fragments.filterIsInstance<BaseShoppingListFragment<*>>().first { it.isResumed }

    /** The rows the page's adapter holds (the rows on the screen are bound from them). */
    private fun BaseShoppingListFragment<*>.rows(): List<*> =
        BaseShoppingListAdapter::class.java.getDeclaredField("items").apply { isAccessible = true }.get(createAdapter()) as List<*>

    /** The shown page's list. */
    private fun list(): RecyclerView = frontPage().requireView().findViewById(ShoppingListViewIds.recyclerView)

    /** The rows that the user sees: laid out with a size, inside the shown list. */
    private fun shownRows(): List<View> = list().let { list ->
        if (!list.isShown || list.width == 0 || list.height == 0) emptyList()
        else (0 until list.childCount).map(list::getChildAt).filter {
            it.isShown && it.width > 0 && it.height > 0 && it.left >= 0 && it.right <= list.width && it.bottom > 0 && it.top < list.height
        }
    }

    /** The texts that [view] shows, in their order; a text of no size is not seen. */
    private fun textsIn(view: View): List<String> = when {
        !view.isShown || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts that the shown rows show, in their order. */
    private fun texts(): List<String> = shownRows().flatMap(::textsIn)

    /** The view [id] of the first shown row that holds one. */
    private fun <T : View> row(id: Int): T = shownRows().firstNotNullOf { it.findViewById<T>(id) }

    /** Taps the entry titled [title] of the action sheet that the screen's more button opens. */
    private fun menu(title: Int) {
        val more = activity.findViewById<View>(R.id.moreButton)
        settle { more.hasOnClickListeners() }
        more.performClick()
        var entry: View? = null
        settle {
            (shadowOf(activity.application).latestPopupWindow?.contentView as? ActionSheetLayout)?.findViewById<RecyclerView>(app.resources2.ViewIds.recyclerView)
                ?.let { sheet -> (0 until sheet.childCount).map(sheet::getChildAt).singleOrNull { activity.getString(title) in textsIn(it) } }?.also { entry = it } != null
        }
        entry!!.performClick()
    }

    /** Confirms the order's dialog, with a browser that opens [basket] installed; the page that the browser is started for. */
    private fun confirmAndOpenInTheBrowser(basket: String): String? {
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "org.browser.Main" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(basket)), browser)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
    }

    @Test
    fun itemAddedOnTheScreenIsSentAndShownOnTheCategoryPage() {
        addMilk()

        assertEquals(listOf("Milk"), pantry("additionalItems").map { it["name"] })
        assertTrue(texts().toString(), texts().contains("Milk"))
        // The page's header sits above its list, not over its first row.
        val header = frontPage().requireView().findViewById<View>(ShoppingListViewIds.headerView)
        assertTrue(header.height > 0 && header.bottom <= list().top)
    }

    @Test
    fun tickingAnItemMarksItOwnedOnTheServer() {
        addMilk()
        row<View>(R.id.itemCheck).performClick()
        settle { pantry("additionalItems").single()["isOwned"] == true }

        assertEquals(true, pantry("additionalItems").single()["isOwned"])
    }

    @Test
    fun anItemRenamedInItsRowIsRenamedAndItsInfoButtonDeletesIt() {
        addMilk()
        val name = row<EditText>(R.id.ingredientName)
        name.requestFocus()
        name.setText("Oat milk")
        name.clearFocus()
        settle { pantry("additionalItems").single()["name"] == "Oat milk" }
        assertEquals("Oat milk", pantry("additionalItems").single()["name"])

        settle { texts().contains("Oat milk") }
        row<View>(R.id.itemDivider).performClick()
        settle { pantry("additionalItems").isEmpty() }
        assertTrue(pantry("additionalItems").isEmpty())
    }

    /** Puts a recipe of [ingredients] (name to shopping category) in the recipe stand-in and adds it to the list. */
    private fun addRecipe(id: String, vararg ingredients: Pair<String, String>) {
        backend.state("recipes")[id] = mapOf(
            "recipeIngredientGroups" to listOf(mapOf("recipeIngredients" to ingredients.map { mapOf("ingredientNotation" to it.first, "localId" to it.first) })),
            "ingredients" to ingredients.map { mapOf("id" to it.first, "shoppingCategory_ref" to it.second) },
        )
        GlobalContext.get().get<AddRecipeToShoppingListUseCase>().execute(id, null).blockingAwait()
        GlobalContext.get().get<FlushSyncQueueUseCase>().execute().blockingAwait()
        settle { texts().containsAll(ingredients.map { it.first }) }
    }

    @Test
    fun aRecipesIngredientsAreListedUnderTheirCategoriesNames() {
        addRecipe("recipe-soup", "tomatoes" to "ShoppingCategory-rpf-1", "cream" to "ShoppingCategory-rpf-3")

        assertEquals(listOf("Fruit and vegetables", "tomatoes", "Dairy and eggs", "cream"), texts().dropWhile { it != "Fruit and vegetables" }.take(4))
        // The clear button shows only while a name is edited.
        assertFalse(row<View>(R.id.closeButton).isShown)
    }

    @Test
    fun aTickedIngredientMovesUnderWhatYouHaveAndBackWhenUnticked() {
        addRecipe("recipe-salad", "lettuce" to "ShoppingCategory-rpf-1", "feta" to "ShoppingCategory-rpf-3")
        val youHave = activity.getString(R.string.shopping_list_you_have)

        row<View>(R.id.itemCheck).performClick()
        settle { texts().contains(youHave) }
        assertEquals(listOf("Dairy and eggs", "feta", youHave, "lettuce"), texts().dropWhile { it != "Dairy and eggs" }.take(4))

        shownRows().mapNotNull { it.findViewById<CheckBox>(R.id.itemCheck) }.single { it.isChecked }.performClick()
        settle { !texts().contains(youHave) }
        assertEquals(listOf("Fruit and vegetables", "lettuce", "Dairy and eggs", "feta"), texts().dropWhile { it != "Fruit and vegetables" }.take(4))
    }

    @Test
    fun clearingTheListEmptiesItOnTheServer() {
        addMilk()
        menu(R.string.shopping_list_clear_shopping_list)
        var clear: View? = null
        settle { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById<View>(ShoppingListViewIds.clearAllButton)?.also { clear = it } != null }
        clear!!.performClick()
        settle { pantry("additionalItems").isEmpty() }

        assertTrue(pantry("additionalItems").isEmpty())
    }

    @Test
    fun sharingHandsTheListTextToTheSystemShareSheet() {
        addMilk()
        menu(R.string.shopping_list_share)
        settle { shadowOf(activity).peekNextStartedActivity() != null }

        val shared = shadowOf(activity).nextStartedActivity
        val send = if (shared.action == Intent.ACTION_CHOOSER) shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else shared
        assertEquals("Milk", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun orderingWithNorthforkSendsTheListAndOpensTheBasketOnceConfirmed() {
        addMilk()
        screen.presenter.orderIngredients(noLoading, OrderIngredientService.NORTHFORK)
        settle { ShadowDialog.getLatestDialog() != null }
        assertEquals(1, (backend.state("pantry")["orders"] as List<*>).size)

        val basket = backend.baseUrl() + "/northfork/baskets/1"
        assertEquals(basket, confirmAndOpenInTheBrowser(basket))
    }

    @Test
    fun orderingWithWhiskSendsWhatIsLeftToTheShopAndOffersItsBasket() {
        addMilk()
        screen.presenter.orderIngredients(noLoading, OrderIngredientService.WHISK)
        settle { ShadowDialog.getLatestDialog() != null }

        val order = (backend.state("pantry")["whiskOrders"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("Milk"), order["rawItems"])
        val basket = backend.baseUrl() + "/whisk/baskets/1"
        assertEquals(basket, confirmAndOpenInTheBrowser(basket))
    }

    @Test
    fun aRecipeOnTheByRecipePageIsCountedUpAndRemoved() {
        GlobalContext.get().get<AddRecipeToShoppingListUseCase>().execute("recipe-5", null).blockingAwait()
        GlobalContext.get().get<FlushSyncQueueUseCase>().execute().blockingAwait()
        val flushed = listed().map { it.localId }
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = ShoppingListTab.BY_RECIPE.ordinal
        settle { screen.childFragmentManager.fragments.any { it is AdditionalItemsFragment } }
        // The page starts its own sync, which stores the server's list again under new local ids:
        // counted up before then, that older answer replaces the new instance's row (or the header's
        // local id is gone), so wait until it is stored.
        settle { listed().map { it.localId } != flushed }
        val page = screen.childFragmentManager.fragments.filterIsInstance<AdditionalItemsFragment>().single()
        val list = GlobalContext.get().get<ObserveShoppingListUseCase>().execute().blockingFirst()
        val header = GlobalContext.get().get<ShoppingListMapper>().mapShoppingList(list).shoppingListItems
            .filterIsInstance<ShoppingListItemModel>().single()

        page.presenter.increaseRecipeCount(header)
        // The stand-in holds the second instance once its request returns; the list stores the
        // instance id it answered only after that, and the removal names the instances by id.
        settle { pantry("recipes").size == 2 && listed().map { it.id }.toSet() == pantry("recipes").map { it["ulid"] }.toSet() }
        assertEquals(listOf("recipe-5", "recipe-5"), pantry("recipes").map { it["id"] })

        page.presenter.deleteRecipe(header)
        settle { pantry("recipes").isEmpty() }
        assertTrue(pantry("recipes").isEmpty())
    }

    private fun listed() = GlobalContext.get().get<ObserveShoppingListUseCase>().execute().blockingFirst().recipes
}
